package feature.oats.data;

import feature.messages.ServerMessages;

import jclient.ClientApp;

import jutils.Log;

/**
 * Handles a locally-initiated OATS report deletion: removes the report once the
 * server has confirmed the delete.
 */
class DeleteReportHandler implements ReportResponseHandler {
	final OatsReport report;
	final ReportStore manager;

	DeleteReportHandler(ReportStore mgr, OatsReport ta) {
		manager = mgr;
		report = ta;
	}

	@Override
	public void onResult(ActionResult result) {
		// The result content is ignored; any result removes the report captured at construction.
		ReportStore.removeReport(manager, report);
	}

	@Override
	public void onError(String errorText) {
		// On error the report stays in place.
		Log.logError("failed to delete oats report [" + report + "]");
		Log.showError(ClientApp.getMainWindow(), ServerMessages.localize(errorText));
	}

	@Override
	public String toString() {
		return "Delete report [" + report + "]";
	}
}
