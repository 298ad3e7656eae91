/*
 * Runnable that logs the session id whose async settings are being restored, then reloads the app.
 */
package jclient;

import jutils.Log;

class RestoreSettingsTask implements Runnable {
	final int session;
	final ClientApp app;

	RestoreSettingsTask(ClientApp clientApp, int session) {
		this.app = clientApp;
		this.session = session;
	}

	@Override
	public void run() {
		Log.info("Restore async settings session:" + this.session);
		this.app.reload();
	}
}
