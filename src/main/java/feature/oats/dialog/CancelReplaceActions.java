/*
 * Holds three trader actions built around this instance and carries out their work against a
 * CancelReplaceSource. applyReport takes the first selected report, checks it against the source's
 * report model and hands it back to the source. openDetailsWizard starts a wizard seeded from
 * ReportTimes, and showReportWindow opens a details dialog for the first selection. The static
 * showDetailsFrom and applyReportFrom methods let other classes in the package run the private
 * helpers.
 */
package feature.oats.dialog;

import feature.oats.data.CancelReplaceReport;
import feature.oats.data.ReportTimes;
import feature.wizard.WizardLauncher;
import jclient.ClientApp;
import jutils.Log;
import trader.action.TraderAction;
import trader.common.tag.TagType;

import javax.swing.SwingUtilities;

/**
 * Actions on the reports selected in a {@link CancelReplaceSource}.
 */
public class CancelReplaceActions {

    /**
     * Each action is built with this instance and a TagType; the getters hand out these same
     * instances, so all callers share them.
     */
    private final TraderAction reportAction = new NewReportAction(this, TagType.REPORT_ACTION);

    private final TraderAction cancelAction = new ReplaceAction(this, TagType.CANCEL_ACTION);

    private final TraderAction replaceAction = new AmendAction(this, TagType.REPLACE_ACTION);

    private final CancelReplaceSource source;

    public TraderAction getReportAction() {
        return reportAction;
    }

    public TraderAction getCancelAction() {
        return cancelAction;
    }

    public TraderAction getReplaceAction() {
        return replaceAction;
    }

    public CancelReplaceActions(CancelReplaceSource source) {
        this.source = source;
    }

    /**
     * When getStateFlags is non-null, an empty selection returns early. A report the model says
     * cannot be applied shows an error over the main frame and is not applied.
     */
    private void applyReport() {
        String[] flags = HistoryFieldCombo.getStateFlags();
        CancelReplaceReport[] reports = source.getSelectedReports();
        if (flags != null) {
            if (reports.length == 0) {
                return;
            }
            reports = source.getSelectedReports();
        }
        // Indexing assumes at least one selected report; only the non-null-flags path checks for
        // an empty array first.
        CancelReplaceReport report = reports[0];
        if (flags != null) {
            if (!source.getReportModel().canApply(report)) {
                Log.showError(ClientApp.getMainFrame(), TagType.REPORT_NOT_APPLICABLE.getText());
                return;
            }
        }
        source.applyReport(report);
    }

    /**
     * The wizard data comes from ReportTimes for this source, and the wizard is parented on the
     * window that contains the source component.
     */
    private void openDetailsWizard() {
        WizardLauncher.open(ReportTimes.forSource(source), SwingUtilities.getWindowAncestor(source));
    }

    /**
     * Opens the details dialog for the first selected report.
     */
    void showReportWindow() {
        String[] flags = HistoryFieldCombo.getStateFlags();
        CancelReplaceReport[] reports = source.getSelectedReports();
        if (flags != null) {
            if (reports.length == 0) {
                return;
            }
        }
        // Only the first selected report is shown; further selections are ignored.
        CancelReplaceReport report = reports[0];
        ReportDetailsDialog.open(report, SwingUtilities.getWindowAncestor(source));
    }

    /**
     * Static bridge that runs the private openDetailsWizard on the given instance.
     */
    static void showDetailsFrom(CancelReplaceActions this_) {
        this_.openDetailsWizard();
    }

    static void applyReportFrom(CancelReplaceActions this_) {
        this_.applyReport();
    }
}
