/*
 * Holds three trader actions built around this instance and acts on an ExecutionReportSource.
 * applyReport hands the first selected report back to the source. openExecutionReport opens an
 * ExecutionReportWindow on a new ExecutionReport built from the source's defaults, and
 * showReportWindow opens one on the first selection. The static openExecutionFrom and
 * applyExecutionFrom methods let other classes in the package run the private helpers.
 */
package feature.oats.dialog;

import feature.oats.data.ExecutionReport;
import trader.action.TraderAction;
import trader.common.tag.TagType;

/**
 * Actions on the reports selected in an {@link ExecutionReportSource}.
 */
public class ExecutionReportActions {

	/**
	 * Each action receives this instance and a TagType; the getters return these same shared
	 * instances.
	 */
	private final TraderAction reportAction = new ExecutionCancelAction(this,
			TagType.REPORT_ACTION);

	private final TraderAction cancelAction = new ExecutionReplaceAction(this,
			TagType.CANCEL_ACTION);

	private final TraderAction replaceAction = new ExecutionAmendAction(this,
			TagType.REPLACE_ACTION);

	private final ExecutionReportSource source;

	public TraderAction getReportAction() {
		return reportAction;
	}

	public TraderAction getCancelAction() {
		return cancelAction;
	}

	public TraderAction getReplaceAction() {
		return replaceAction;
	}

	public ExecutionReportActions(ExecutionReportSource source) {
		this.source = source;
	}

	/**
	 * The first selected report is passed to the source without any applicability check.
	 */
	private void applyReport() {
		String[] flags = HistoryFieldCombo.getStateFlags();
		ExecutionReport[] reports = source.getSelectedReports();
		if (flags != null) {
			/*
			 * no report selected
			 */
			if (reports.length == 0) {
				return;
			}
			reports = source.getSelectedReports();
		}
		// Indexing assumes a non-empty selection; the empty check only runs when getStateFlags is
		// non-null.
		ExecutionReport report = reports[0];

		source.applyReport(report);
	}

	/**
	 * Opens a report window for a new report.
	 */
	private void openExecutionReport() {
		// The new report is seeded from the source's defaults, and the window is not kept in a
		// field.
		new ExecutionReportWindow(new ExecutionReport(source.getDefaults()),
				source);
	}

	/**
	 * Opens a report window for the first selected report.
	 */
	public void showReportWindow() {
		String[] flags = HistoryFieldCombo.getStateFlags();
		ExecutionReport[] reports = source.getSelectedReports();
		if (flags != null) {
			/*
			 * no report selected
			 */
			if (reports.length == 0) {
				return;
			}
			reports = source.getSelectedReports();
		}
		ExecutionReport report = reports[0];

		new ExecutionReportWindow(report, source);
	}

	/**
	 * Static bridges that run the private helpers on the given instance.
	 */
	static void openExecutionFrom(ExecutionReportActions this_) {
		this_.openExecutionReport();
	}

	static void applyExecutionFrom(ExecutionReportActions this_) {
		this_.applyReport();
	}
}
