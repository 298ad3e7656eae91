/*
 * Shows the OrdersPanel by running its animation backward, first marking the panel active and
 * returning early if it already is.
 */
package qmor.orderui;

class ShowTask implements Runnable {
	final OrdersPanel owner;

	ShowTask(OrdersPanel panel) {
		owner = panel;
	}

	@Override
	public void run() {
		if (OrdersPanel.checkState() == null)
			;
		else {
			if (OrdersPanel.isActive(owner))
				return;
			OrdersPanel.setActive(owner, true);
		}
		OrdersPanel.getAnimation(owner).animateBackward();
	}
}
