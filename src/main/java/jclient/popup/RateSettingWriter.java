package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the item's check state as the rate column setting.
 */
class RateSettingWriter implements ActionListener {
	final RateColumnMenuItem item;

	RateSettingWriter(RateColumnMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		RateColumnMenuItem.writeColumnSetting(item.isSelected());
	}
}
