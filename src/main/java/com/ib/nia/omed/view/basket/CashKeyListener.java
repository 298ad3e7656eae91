package com.ib.nia.omed.view.basket;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Writes the typed cash amount into the basket on each key release.
 */
class CashKeyListener extends KeyAdapter {

	final CashLegRow row;

	CashKeyListener(CashLegRow row) {
		this.row = row;
	}

	@Override
	public void keyReleased(KeyEvent e) {
		CashLegRow.getBasket(row).setCash(CashLegRow.getCashField(row).getText());
		row.updateBorder();
		CashLegRow.getBasket(row).refreshState();
	}
}
