/*
 * Order handler that hands every order and its parent component to handleSelectionOrder, together
 * with the selection given at construction.
 */
package jclient.page;

import java.awt.Component;

import jclient.Order;

import pelbetec.selection.Selection;

import trader.order.OrderHandler;

class SelectionActionBridge extends OrderHandler {
	final PageActionHandler page;
	SelectionActionBridge(final PageActionHandler page,
							final Selection selection) {
		this.page = page;
		this.selection = selection;
	}
	
	public void handleOrder(final Order order,
						final Component parent) {
		handleSelectionOrder(order, parent, selection);
	}
	
	final Selection selection;
}
