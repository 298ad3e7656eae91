package feature.tape.query;

import java.util.Set;
import java.util.TimerTask;

import jutils.async.NamedTimer;

/**
 * Timer task that processes pending entries and cancels the timer once nothing is left.
 */
class ExpiryTask extends TimerTask {
	final ScheduleManager header;
	final Set pending;

	/**
	 * @param header
	 * 		owning manager
	 * @param pending
	 * 		pending entries
	 */
	ExpiryTask(ScheduleManager header, Set pending) {
		this.header = header;
		this.pending = pending;
	}

	@Override
	public void run() {
		// Pending entries are handled first. The timer is cancelled and cleared only if the
		// manager has no entries left, read under the manager's lock.
		ScheduleManager.processPending(this.header, this.pending);

		synchronized (this) {
			boolean empty;

			synchronized (ScheduleManager.getLock(this.header)) {
				empty = ScheduleManager.getEntries(this.header).isEmpty();
			}

			if (empty) {
				ScheduleManager.getTimer(this.header).cancel();
				ScheduleManager.setTimer(this.header, (NamedTimer) null);
			}
		}
	}
}
