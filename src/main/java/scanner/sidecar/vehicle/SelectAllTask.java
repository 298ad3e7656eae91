package scanner.sidecar.vehicle;

/** "ALL" was chosen: every value is chosen. */
class SelectAllTask implements Runnable {

	final SelectionChangeHandler handler;

	SelectAllTask(SelectionChangeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		ListFilterComponent.select(handler, handler.allValues.copy());
	}
}
