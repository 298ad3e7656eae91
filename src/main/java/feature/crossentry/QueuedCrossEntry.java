package feature.crossentry;

import jclient.OpenOrder;

import jutils.Log;

/**
 * A queued cross entry: once its turn comes, and the given delay (ms) has passed, the order opens
 * in a cross entry window when it may be shown there.
 */
class QueuedCrossEntry implements Runnable {
	private final CrossEntryWindowManager manager;
	private final OpenOrder order;
	private final long delay;

	QueuedCrossEntry(CrossEntryWindowManager manager, OpenOrder order, long delay) {
		this.manager = manager;
		this.order = order;
		this.delay = delay;
	}

	@Override
	public void run() {
		if (delay > 0) {
			javax.swing.Timer timer = new javax.swing.Timer((int) Math.min(delay, Integer.MAX_VALUE), e -> open());
			timer.setRepeats(false);
			timer.start();
			return;
		}
		open();
	}

	private void open() {
		if (!CrossEntryWindowManager.canShowCrossEntry(order)) {
			Log.warning("Cross entry cannot show the order: " + order);
			return;
		}
		manager.openCrossEntryForOrder(order, null, null);
	}
}
