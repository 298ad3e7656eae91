package feature.fyi;

import jalrotor.models.Callback;

/**
 * Keeps the FYI items chosen in the notifications panel: the panel then has something to show.
 */
class ItemsListener implements Callback<FyiItem> {
	final FYINotificationsPanel panel;

	ItemsListener(FYINotificationsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void execute(FyiItem item) {
		if (item != null && !FYINotificationsPanel.getItems(panel).contains(item)) {
			FYINotificationsPanel.getItems(panel).add(item);
		}
	}
}
