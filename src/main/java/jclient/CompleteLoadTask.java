/*
 * Runnable that finishes loading one position model by calling its completeLoad when run.
 */
package jclient;

class CompleteLoadTask implements Runnable {
	final PositionModel target;
	final ClientApp app;

	CompleteLoadTask(ClientApp clientApp, PositionModel model) {
		this.app = clientApp;
		this.target = model;
	}

	@Override
	public void run() {
		this.target.completeLoad();
	}
}
