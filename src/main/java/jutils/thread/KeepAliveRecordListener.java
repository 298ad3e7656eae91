package jutils.thread;

import jclient.RecordUpdate;
import jclient.record.RecordListener;

/**
 * {@link RecordListener} that refreshes its {@link RecordSubscriptionFuture}
 * on every record update. Does not allow keep-alive.
 */
class KeepAliveRecordListener implements RecordListener {

	/**
	 * The future refreshed on each update.
	 */
	final RecordSubscriptionFuture target;
	
    /**
	 * @param target future refreshed per update
	 */
	KeepAliveRecordListener(RecordSubscriptionFuture target) {
		this.target = target;
	}

	/**
	 * Returns {@code false}.
	 */
	@Override
	public boolean keepAliveAllowed() {
		// Always false, whatever the target's state.
		return false;
	}

	/**
	 * Refreshes the future when a record arrives.
	 *
	 * @param update the record update
	 */
	@Override
	public void onRecord(RecordUpdate update) {
		// Every update triggers a refresh, regardless of its content.
		RecordSubscriptionFuture.notifyUpdate(target);
	}
}
