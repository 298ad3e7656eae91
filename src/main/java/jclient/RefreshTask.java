/*
 * Runnable that reloads the app through its reload method.
 */
package jclient;

class RefreshTask implements Runnable {
	final ClientApp app;

	RefreshTask(ClientApp clientApp) {
		this.app = clientApp;
	}

	@Override
	public void run() {
		this.app.reload();
	}
}
