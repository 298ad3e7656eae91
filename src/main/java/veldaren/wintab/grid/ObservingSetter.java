package veldaren.wintab.grid;

/**
 * Sets a grid model's observing status, on the event thread.
 */
class ObservingSetter implements Runnable {

	final WintabGridModel model;
	final boolean observing;

	ObservingSetter(WintabGridModel model, boolean observing) {
		this.model = model;
		this.observing = observing;
	}

	@Override
	public void run() {
		model.setObserving(observing);
	}
}
