package veldaren.wintab.grid;

/**
 * Delivers a grid model's event to its listeners, on the event thread.
 */
class ListenersNotifier implements Runnable {

	final WintabGridModel model;
	final WintabGridModelEvent.Type type;

	ListenersNotifier(WintabGridModel model, WintabGridModelEvent.Type type) {
		this.model = model;
		this.type = type;
	}

	@Override
	public void run() {
		model.notifyListeners(type);
	}
}
