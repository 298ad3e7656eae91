/*
 * Check-box menu item labelled with the default tag label and selected from creation.
 */
package jalrotor.trades;

import veldaren.plaf.CheckMenuItem;

import trader.common.tag.TagType;

public class DefaultMenuItem extends CheckMenuItem {
	public DefaultMenuItem() {
		setText(TagType.DEFAULT_LABEL.getText());
		setSelected(true);
	}
}
