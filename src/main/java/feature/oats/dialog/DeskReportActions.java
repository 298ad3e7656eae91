/*
 * Holds three trader actions built around this instance and acts on a DeskReportSource.
 * applyReport passes the first selected report back to the source with no further check.
 * openDeskReport opens a DeskReportWindow on a new DeskReport built from the source's defaults,
 * and showReportWindow opens one on the first selected report. The static openDeskReportFrom and
 * applyReportFrom methods let other classes in the package run the private helpers.
 */
package feature.oats.dialog;

import feature.oats.data.DeskReport;
import trader.action.TraderAction;
import trader.common.tag.TagType;

/**
 * Actions on the reports selected in a {@link DeskReportSource}.
 */
public class DeskReportActions {

    /**
     * Each action is built with this instance and a TagType; the getters return these same
     * instances.
     */
    private final TraderAction reportAction = new DeskCancelAction(this,
            TagType.REPORT_ACTION);

    private final TraderAction cancelAction = new DeskReplaceAction(this,
            TagType.CANCEL_ACTION);

    private final TraderAction replaceAction = new DeskAmendAction(this,
            TagType.REPLACE_ACTION);

    private final DeskReportSource source;

    public TraderAction getReportAction() {
        return reportAction;
    }

    public TraderAction getCancelAction() {
        return cancelAction;
    }

    public TraderAction getReplaceAction() {
        return replaceAction;
    }

    public DeskReportActions(DeskReportSource source) {
        this.source = source;
    }

    /**
     * Unlike the cancel/replace actions, no applicability check is made; the first selected report
     * goes straight back to the source.
     */
    private void applyReport() {
        String[] flags = HistoryFieldCombo.getStateFlags();
        DeskReport[] reports = source.getSelectedReports();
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
        DeskReport report = reports[0];

        source.applyReport(report);
    }

    /**
     * Opens a report window for a new report.
     */
    private void openDeskReport() {
        // The new report starts from the source's defaults, and no reference to the window is kept
        // here.
        new DeskReportWindow(new DeskReport(source.getDefaults()), source);
    }

    /**
     * Opens a report window for the first selected report.
     */
    void showReportWindow() {
        String[] flags = HistoryFieldCombo.getStateFlags();
        DeskReport[] reports = source.getSelectedReports();
        if (flags != null) {
            /*
             * no report selected
             */
            if (reports.length == 0) {
                return;
            }
            reports = source.getSelectedReports();
        }
        // Only the first selected report is opened; further selections are ignored.
        DeskReport report = reports[0];
        new DeskReportWindow(report, source);
    }

    /**
     * Static bridges that run the private helpers on the given instance.
     */
    static void openDeskReportFrom(DeskReportActions this_) {
        this_.openDeskReport();
    }

    static void applyReportFrom(DeskReportActions this_) {
        this_.applyReport();
    }
}
