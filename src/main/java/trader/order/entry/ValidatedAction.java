package trader.order.entry;

/**
 * What the ticket's validator runs once the user has gone through its warnings: the action
 * (accept or transmit) that was asked for.
 */
class ValidatedAction implements Runnable {

	final OrderActionPanel panel;
	final OrderDialog.Action action;

	ValidatedAction(OrderActionPanel panel, OrderDialog.Action action) {
		this.panel = panel;
		this.action = action;
	}

	@Override
	public void run() {
		OrderActionPanel.executeAction(panel, action);
	}
}
