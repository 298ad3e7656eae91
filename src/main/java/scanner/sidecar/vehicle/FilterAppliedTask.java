package scanner.sidecar.vehicle;

/**
 * Runs once the sidecar panel's filters are refreshed for a new advanced filter: the chart
 * follows the new filters.
 */
class FilterAppliedTask implements Runnable {

	final AdvancedFilterListener listener;

	FilterAppliedTask(AdvancedFilterListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		new ChartRefreshTask(listener.owner).run();
	}
}
