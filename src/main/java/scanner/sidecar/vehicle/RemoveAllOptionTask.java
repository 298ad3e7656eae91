package scanner.sidecar.vehicle;

import jutils.ArString;

/** A value was taken off while "ALL" was chosen: "ALL" goes, the other values stay. */
class RemoveAllOptionTask implements Runnable {

	final SelectionChangeHandler handler;
	final ArString withoutAll;

	RemoveAllOptionTask(SelectionChangeHandler handler, ArString withoutAll) {
		this.handler = handler;
		this.withoutAll = withoutAll;
	}

	@Override
	public void run() {
		ListFilterComponent.select(handler, withoutAll);
	}
}
