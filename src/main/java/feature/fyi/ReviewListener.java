package feature.fyi;

import jutils.Log;
import jutils.Notifier;

/**
 * Rebuilds the notifications list of the panel when the notifications were asked for or changed.
 */
class ReviewListener implements Notifier<Void> {
	final FYINotificationsPanel panel;

	ReviewListener(FYINotificationsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void update(Void value) {
		Log.runLater(() -> FYINotificationsPanel.rebuildNotifications(panel));
	}
}
