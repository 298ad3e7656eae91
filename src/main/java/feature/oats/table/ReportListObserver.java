package feature.oats.table;

import feature.oats.data.OatsReport;
import feature.oats.data.ReportListListener;

/**
 * Adds and removes the rows of reports that join or leave the list.
 */
class ReportListObserver implements ReportListListener
{
	final OatsReportTableModel model;

	ReportListObserver(OatsReportTableModel model)
	{
		this.model = model;
	}

	@Override
	public void reportAdded(OatsReport report)
	{
		OatsReportTableModel.notifyReportAdded(model, report);
	}

	@Override
	public void reportRemoved(int position, OatsReport report)
	{
		OatsReportTableModel.notifyReportRemoved(model, position, report);
	}
}
