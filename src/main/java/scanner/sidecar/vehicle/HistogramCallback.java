package scanner.sidecar.vehicle;

import jutils.Log;

import scanner.histogram.ScanHistogramResponse;

/**
 * Takes the histogram response of a sidecar panel's request and hands it to the panel on the
 * event thread.
 */
class HistogramCallback {

	final SidecarPanel panel;

	HistogramCallback(SidecarPanel panel) {
		this.panel = panel;
	}

	void onResponse(ScanHistogramResponse response) {
		Log.invokeLater(new HistogramResponseTask(this, response));
	}
}
