package trader.order.entry;

/**
 * Lays the combo routing section out again once its refresh is done, on a later event.
 */
class RoutingRefresher implements Runnable {
	final ComboRoutingPanel panel;

	RoutingRefresher(ComboRoutingPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.revalidate();
		panel.repaint();
	}
}
