package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Saves the item's check state as the column flag setting.
 */
class ColumnToggleListener implements ActionListener {
	final ColumnToggleMenuItem item;

	ColumnToggleListener(ColumnToggleMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		item.writeColumnFlag(item.isSelected());
	}
}
