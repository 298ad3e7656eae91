package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the item's check state as the display setting.
 */
class DisplaySettingListener implements ActionListener {
	final DisplaySettingMenuItem item;

	DisplaySettingListener(DisplaySettingMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		DisplaySettingMenuItem.writeDisplaySetting(item.isSelected());
	}
}
