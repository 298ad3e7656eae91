package feature.activitymonitor;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * What a tab of the activity monitor shows. The source layout tag names the layout, on a
 * dedicated desktop, whose columns the tab takes; the trades summary has none of its own.
 */
public enum ActivityMonitorContentType {
	ORDERS(TagType.ORDERS),
	PORTFOLIO(TagType.PORTFOLIO),
	TRADES(TagType.TRADES),
	TRADES_SUMMARY(null);

	private final TagDescription sourceLayoutTag;

	ActivityMonitorContentType(TagDescription sourceLayoutTag) {
		this.sourceLayoutTag = sourceLayoutTag;
	}

	public TagDescription getSourceLayoutTag() {
		return sourceLayoutTag;
	}
}
