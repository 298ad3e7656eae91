/*
 * Tears down an OrdersPanel in a fixed order: detach its host, destroy its presenter, then dispose
 * the overlay's component tree through ComponentFactory.
 */
package qmor.orderui;

import java.awt.Container;

import trader.common.ComponentFactory;

class DisposeTask implements Runnable {
	final OrdersPanel owner;

	DisposeTask(OrdersPanel panel) {
		owner = panel;
	}

	@Override
	public void run() {
		OrdersPanel.getHost(owner).detach();
		OrdersPanel.getPresenter(owner).destroy();
		ComponentFactory.disposeComponents((Container) OrdersPanel.getOverlay(owner));
	}
}
