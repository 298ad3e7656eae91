package veldaren.wintab.grid;

/**
 * The refresh task of a grid model: builds the cells again and pushes the observing status.
 */
class GridRefreshTask implements Runnable {

	final WintabGridModel model;

	GridRefreshTask(WintabGridModel model) {
		this.model = model;
	}

	@Override
	public void run() {
		model.fireObservingStatus();
	}
}
