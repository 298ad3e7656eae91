/*
 * Ties the manager's open state to the panel's visibility. Hiding closes the shown entry's basket
 * by conid. Showing reopens it and stores the returned entry in the panel.
 */
package com.ib.nia.omed.view.basket;

import com.ib.nia.omed.model.basket.BasketEntry;
import com.ib.nia.omed.model.basket.BasketManager;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class BasketVisibilityListener extends ComponentAdapter {
	
	final BasketPanel panel;

	BasketVisibilityListener(BasketPanel panel) {
		this.panel = panel;
	}

	@Override
	public void componentHidden(ComponentEvent e) {
		if (BasketPanel.entryOf(panel) != null)
			BasketManager.getInstance()
			.closeBasket(BasketPanel.entryOf(panel).getConid());
	}

	@Override
	public void componentShown(ComponentEvent e) {
		if (BasketPanel.isPrimaryMode()) {
			if (BasketPanel.entryOf(panel) == null)
				return;
		}

		// The entry returned by openBasket replaces the one the panel held, rather than reusing
		// it.
		BasketEntry refreshed =
				BasketManager.getInstance()
				.openBasket(BasketPanel.entryOf(panel).getConid());

		BasketPanel.setEntry(panel, refreshed);
	}
}
