/*
 * Runnable that applies one settings update to the app's async settings while holding the
 * Log.getLock() monitor, so it runs one at a time with other tasks using that lock.
 */
package jclient;

import jfix.SettingsUpdate;
import jutils.Log;

class ApplyAsyncSettingsTask implements Runnable {
	final SettingsUpdate update;
	final ClientApp app;

	ApplyAsyncSettingsTask(ClientApp clientApp, SettingsUpdate update) {
		this.app = clientApp;
		this.update = update;
	}

	@Override
	public void run() {
		synchronized (Log.getLock()) {
			ClientApp.getAsyncSettings(this.app).apply(this.update);
		}
	}
}
