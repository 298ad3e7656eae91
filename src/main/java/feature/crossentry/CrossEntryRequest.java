package feature.crossentry;

import jclient.OpenOrder;

/** Queues a cross entry for the order on the manager's slot queue (run on the event queue). */
class CrossEntryRequest implements Runnable {
	private final CrossEntryWindowManager manager;
	private final OpenOrder order;
	private final long value;

	CrossEntryRequest(CrossEntryWindowManager manager, OpenOrder order, long value) {
		this.manager = manager;
		this.order = order;
		this.value = value;
	}

	@Override
	public void run() {
		CrossEntryWindowManager.scheduleCrossEntryFor(manager, order, value);
	}
}
