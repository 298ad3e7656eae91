/*
 * Order handler whose handleOrder forwards the order and parent component to handleSelectionOrder
 * with the selection stored at construction.
 */
package jclient.page;

import java.awt.Component;

import jclient.Order;

import pelbetec.selection.Selection;

import trader.order.OrderHandler;

class SelectionOrderAction extends OrderHandler {
	final PageActionHandler page;
	SelectionOrderAction(final PageActionHandler page,
							final Selection selection) {
		this.page = page;
		this.selection = selection;
	}
	
	public void handleOrder(final Order order, final Component parent) {
		handleSelectionOrder(order, parent, selection);
	}
	
	final Selection selection;
}
