package scanner.sidecar.vehicle;

import jutils.ArString;

/** "ALL" was taken off: no value stays chosen. */
class ClearSelectionTask implements Runnable {

	final SelectionChangeHandler handler;

	ClearSelectionTask(SelectionChangeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		ListFilterComponent.select(handler, new ArString());
	}
}
