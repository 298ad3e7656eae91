/*
 * Runnable that reloads the whole app through reload when run.
 */
package jclient;

class ResetTask implements Runnable {
	final ClientApp app;

	ResetTask(ClientApp clientApp) {
		this.app = clientApp;
	}

	@Override
	public void run() {
		this.app.reload();
	}
}
