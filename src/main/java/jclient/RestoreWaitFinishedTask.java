/*
 * Runnable that only logs that waiting for the given session's async settings restore has
 * finished.
 */
package jclient;

import jutils.Log;

class RestoreWaitFinishedTask implements Runnable {
	final int session;
	final ClientApp app;

	RestoreWaitFinishedTask(ClientApp clientApp, int session) {
		this.app = clientApp;
		this.session = session;
	}

	@Override
	public void run() {
		Log.info("Finished waiting Restore async settings session:" + this.session);
	}
}
