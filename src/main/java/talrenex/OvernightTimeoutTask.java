/*
 * Logs that overnight PnL responses timed out, then calls the owner's
 * onOvernightUponScheduledPositionUpdates without them.
 */
package talrenex;

import jutils.Log;

class OvernightTimeoutTask implements Runnable {

	final ExecContext owner;

	OvernightTimeoutTask(ExecContext owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Log.warn("Timed-out waiting for overnight PnL responses");
		owner.onOvernightUponScheduledPositionUpdates();
	}
}
