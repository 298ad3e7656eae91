package feature.configure.data_holders.layout;

/**
 * Rebuilds the list after the configuration changed.
 */
class ConfigRefreshRunnable implements Runnable {
	private final GroupedItemListPanel panel;

	ConfigRefreshRunnable(GroupedItemListPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.rebuild();
	}
}
