package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.ClientApp;

/**
 * Saves the item's check state as the setting that shows the percentage in the total row.
 */
class PercentageTotalRowListener implements ActionListener {
	final PercentageTotalRowMenuItem item;

	PercentageTotalRowListener(PercentageTotalRowMenuItem item) {
		this.item = item;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		ClientApp.getInstance().getSettings().getDisplayOptions().setPercentageInTotalRowShown(item.isSelected());
	}
}
