/*
 * On each key release in the panel's name field, copies the text into the panel's basket entry as
 * its name and refreshes the panel. In primary mode, an empty field stores null rather than "".
 */
package com.ib.nia.omed.view.basket;

import com.ib.nia.omed.model.basket.BasketEntry;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class BasketKeyListener extends KeyAdapter {
	
	final BasketPanel panel;

	BasketKeyListener(BasketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		boolean primary = BasketPanel.isPrimaryMode();
		String changedValue = BasketPanel.nameFieldOf(panel).getText();
		BasketEntry entry = BasketPanel.entryOf(panel);

		if (primary)
			if (changedValue != null && changedValue.length() > 0) {
				
			} else {
				changedValue = null;
			}

		entry.setName(changedValue);
		panel.refreshState();
	}
}
