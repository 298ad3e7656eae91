package trader.order.entry;

/**
 * Loads the combo routing section for the load mode on a later event: the section is refreshed
 * from the order and its layout is brought up to date.
 */
class RoutingModeRunnable implements Runnable {
	final ComboRoutingPanel panel;
	final int mode;

	RoutingModeRunnable(ComboRoutingPanel panel, int mode) {
		this.panel = panel;
		this.mode = mode;
	}

	@Override
	public void run() {
		panel.onModeChanged(mode);
		panel.refresh();
	}
}
