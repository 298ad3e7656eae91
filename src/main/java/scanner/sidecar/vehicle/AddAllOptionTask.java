package scanner.sidecar.vehicle;

/** Every value but "ALL" is chosen: "ALL" is chosen with them. */
class AddAllOptionTask implements Runnable {

	final SelectionChangeHandler handler;

	AddAllOptionTask(SelectionChangeHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		ListFilterComponent.select(handler, handler.allValues.copy());
	}
}
