package feature.fyi;

/**
 * Shows the panel's empty view while it lists no configuration, and hides it once it does.
 */
class EmptyViewUpdater implements Runnable {
	final FYINotificationsPanel panel;

	EmptyViewUpdater(FYINotificationsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		panel.getEmptyComponent();
		if (FYINotificationsPanel.getRowsByKey(panel).isEmpty()) {
			FYINotificationsPanel.showEmpty(panel);
		} else {
			FYINotificationsPanel.hideEmpty(panel);
		}
	}
}
