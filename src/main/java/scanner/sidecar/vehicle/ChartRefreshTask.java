/*
 * Runnable that refreshes a panel's histogram chart, doing nothing while the panel has no chart.
 */
package scanner.sidecar.vehicle;

class ChartRefreshTask implements Runnable {

	final SidecarPanel panel;

	ChartRefreshTask(SidecarPanel owner) {
		this.panel = owner;
	}

	@Override
	public void run() {
		if (SidecarPanel.getHistogramChart(panel) == null)
			return;
		SidecarPanel.getHistogramChart(panel).refresh();
	}
}
