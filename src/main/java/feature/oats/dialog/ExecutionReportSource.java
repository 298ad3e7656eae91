package feature.oats.dialog;

import feature.oats.data.ExecutionReport;
import feature.oats.data.SubmitOrModifyFields;

/**
 * What lists execution reports for the report actions: the selected ones, the fields a new one
 * starts from, and where an edited report goes.
 */
public interface ExecutionReportSource {

    ExecutionReport[] getSelectedReports();

    SubmitOrModifyFields getDefaults();

    void applyReport(ExecutionReport report);
}
