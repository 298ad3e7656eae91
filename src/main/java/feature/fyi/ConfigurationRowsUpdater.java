package feature.fyi;

import jutils.Log;
import jutils.Notifier;

/**
 * Rebuilds the configuration rows of the panel when the configurations were asked for or changed.
 */
class ConfigurationRowsUpdater implements Notifier<Void> {
	final FYINotificationsPanel panel;

	ConfigurationRowsUpdater(FYINotificationsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void update(Void value) {
		Log.runLater(() -> FYINotificationsPanel.rebuildMessages(panel, FYINotificationsPanel.getSelectionListener(panel)));
	}
}
