/*
 * Once the welcome feature reports ready, shows a message on the main frame built from the view
 * flags of the stored account event.
 */
package jclient;

import feature.welcome.ReadyListener;
import jalrotor.ViewFlags;
import jfix.AccountEvent;
import jutils.Log;

class WelcomeReadyListener implements ReadyListener {
	final AccountEvent accountEvent;
	final ClientApp app;

	WelcomeReadyListener(ClientApp clientApp, AccountEvent accountEvent) {
		this.app = clientApp;
		this.accountEvent = accountEvent;
	}

	@Override
	public void onReady() {
		Log.showMessage(this.app.getMainFrame(), ViewFlags.of(this.accountEvent));
	}
}
