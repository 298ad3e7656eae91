package jalrotor.trades;

import trader.common.tag.TagLabel;
import trader.common.tag.TagType;

/**
 * The last entry of the days combo: choosing it switches the combo to check boxes, one per day.
 */
class CheckableItem extends TagLabel {

	CheckableItem() {
		super(TagType.DAYS);
	}
}
