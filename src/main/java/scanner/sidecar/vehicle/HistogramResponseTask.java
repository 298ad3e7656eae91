/*
 * Runnable that applies a histogram scan response to the owner's panel: the chart gets it, status
 * is refreshed on error or warning, then min, max, range and view update.
 */
package scanner.sidecar.vehicle;

import scanner.histogram.ScanHistogramResponse;

import jutils.Log;

class HistogramResponseTask implements Runnable {

	final HistogramCallback owner;
	final ScanHistogramResponse response;

	HistogramResponseTask(HistogramCallback owner, ScanHistogramResponse response) {
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		SidecarPanel.getHistogramChart(owner.panel).setResponse(response);

		// Status is updated once when there is an error, or when there is only a warning.
		if (!Log.isNotEmpty(response.getError())) {
			if (Log.isNotEmpty(response.getWarning()))
				SidecarPanel.updateStatus(owner.panel);
		} else
			SidecarPanel.updateStatus(owner.panel);

		SidecarPanel.setMinValue(owner.panel, response.getMinValue());
		SidecarPanel.setMaxValue(owner.panel, response.getMaxValue());
		SidecarPanel.updateRange(owner.panel);
		owner.panel.updateView();
	}
}
