package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the item's check state as the quantity setting.
 */
class QuantitySettingListener implements ActionListener {
	final QuantityMenuItem item;

	QuantitySettingListener(QuantityMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		QuantityMenuItem.writeQuantitySetting(item.isSelected());
	}
}
