package feature.oats.dialog;

import feature.oats.data.OatsReport;

/**
 * The details of one order report, whose tables list its desk, route, execution and
 * cancel/replace reports.
 */
public class OatsDialog
{
	private final OatsReport reportSet;

	public OatsDialog(OatsReport report)
	{
		this.reportSet = report;
	}

	/** The report whose parts the dialog's tables show. */
	public OatsReport getReportSet()
	{
		return reportSet;
	}
}
