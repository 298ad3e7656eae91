/*
 * Callback for one contract lookup started by a BasketItemRow. In primary mode, while active, it
 * writes the received contract and symbol into the row's line and symbol field and redraws the
 * borders, then the basket refreshes its state. deactivate turns it off and detaches it from the
 * row, so any later result is dropped.
 */
package com.ib.nia.omed.view.basket;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.ContractReceiverIf;

class SymbolContractReceiver implements ContractReceiverIf {
	/**
	 * Starts true; only deactivate clears it.
	 */
	private boolean active;
	
	final BasketItemRow row;

	SymbolContractReceiver(BasketItemRow row) {
		this.row = row;
		active = true;
	}

	@Override
	public void onContractReceived(ContractID conid, String symbol) {
		if (BasketPanel.isPrimaryMode()) {
			if (!active)
				return;

			BasketItemRow.getItem(row).setContract(conid, symbol);
			BasketItemRow.getSymbolField(row).setText(symbol);

			row.updateBorders();
		}
		BasketItemRow.getBasket(row).refreshState();
	}

	public void deactivate() {
		active = false;
		BasketItemRow.setContractReceiver(row, null);
	}
}
