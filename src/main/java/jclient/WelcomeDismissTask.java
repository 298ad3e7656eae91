/*
 * Runnable that closes the welcome panel through WelcomePanel.dismiss when run.
 */
package jclient;

import twslaunch.feature.welcome.WelcomePanel;

class WelcomeDismissTask implements Runnable {
	final ClientApp app;

	WelcomeDismissTask(ClientApp clientApp) {
		this.app = clientApp;
	}

	@Override
	public void run() {
		WelcomePanel.dismiss();
	}
}
