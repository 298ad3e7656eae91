package feature.oats.table;

import feature.oats.data.OatsReport;
import feature.oats.data.ReportObserver;

/**
 * Redraws the row of a report that changed.
 */
class ReportRowObserver implements ReportObserver
{
	final OatsReportTableModel model;

	ReportRowObserver(OatsReportTableModel model)
	{
		this.model = model;
	}

	@Override
	public void reportChanged(OatsReport report)
	{
		OatsReportTableModel.notifyReportUpdated(model, report);
	}
}
