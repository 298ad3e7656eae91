/*
 * Runnable that, under the Log.getLock() monitor, saves window settings through the settings store
 * writer, records the session id on that writer, then restores the session for that id.
 */
package jclient;

import belvalio.WindowsSettings;
import jutils.Log;

class SaveSettingsTask implements Runnable {
	final WindowsSettings settings;
	final int sessionId;
	final ClientApp app;

	SaveSettingsTask(ClientApp clientApp, WindowsSettings windowsSettings, int sessionId) {
		this.app = clientApp;
		this.settings = windowsSettings;
		this.sessionId = sessionId;
	}

	@Override
	public void run() {
		synchronized (Log.getLock()) {
			this.app.getSettingsHolder().getStore().getWriter().saveSettings(this.settings);
			this.app.getSettingsHolder().getStore().getWriter().setSessionId(this.sessionId);
			ClientApp.restoreSession(this.app, this.sessionId);
		}
	}
}
