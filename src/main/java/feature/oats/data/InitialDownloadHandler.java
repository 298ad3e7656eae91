package feature.oats.data;

import feature.messages.ServerMessages;

import jclient.ClientApp;

import jutils.Log;

/**
 * Handles the result of the initial OATS download or a broadcast. The result text is the
 * uid of a report: a known report is removed or updated, an unknown one is added.
 */
class InitialDownloadHandler implements ReportResponseHandler {
	final ReportStore manager;

	InitialDownloadHandler(ReportStore mgr) { manager = mgr; }

	@Override
	public void onResult(ActionResult result) {
		OatsReport report = null;
		try {
			// Non-numeric text is logged and leaves report null. A non-delete result then adds its
			// payload as a new report.
			report = ReportStore.findReport(manager, Integer.parseInt(result.getText()));
		} catch (Exception ex) {
			Log.logException(ex);
		}
		if (report != null) {
			if (result.isDelete()) {
				ReportStore.removeReport(manager, report);
			} else {
				ReportStore.updateReport(manager, report, result.getPayload());
			}
		} else if (!result.isDelete()) {
			ReportStore.addReport(manager, result.getPayload());
		} else {
			// A delete for an unknown uid only logs a warning; nothing is changed.
			Log.logWarning("could not find report to delete " + result);
		}
	}

	@Override
	public void onError(String errorText) {
		Log.showError(ClientApp.getMainWindow(), ServerMessages.localize(errorText));
	}

	@Override
	public String toString() {
		return "Initial download or broadcast";
	}

}
