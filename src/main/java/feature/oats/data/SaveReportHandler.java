/*
 * Reacts to the server's answer to saving a newly composed report. On success it only marks the
 * held report saved. On error it logs the report and shows the localized server message over the
 * main window.
 */
package feature.oats.data;

import feature.messages.ServerMessages;

import jclient.ClientApp;

import jutils.Log;

/** handles the save of a newly composed OATS report. */
class SaveReportHandler implements ReportResponseHandler {
	final OatsReport report;
	final ReportStore manager;

	SaveReportHandler(ReportStore mgr, OatsReport ta) {
		manager = mgr;
		report = ta;
	}

	@Override
	public void onResult(ActionResult result) {
		report.markSaved();
	}

	@Override
	public void onError(String errorText) {
		Log.logError("failed to save oats report [" + report + "]");
		Log.showError(ClientApp.getMainWindow(), ServerMessages.localize(errorText));
	}

	@Override
	public String toString() {
		return "save new report [" + report + "]";
	}

}
