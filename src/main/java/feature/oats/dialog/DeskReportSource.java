package feature.oats.dialog;

import feature.oats.data.DeskReport;
import feature.oats.data.SubmitOrModifyFields;

/**
 * What lists desk reports for the report actions: the selected ones, the fields a new one
 * starts from, and where an edited report goes.
 */
public interface DeskReportSource {

    DeskReport[] getSelectedReports();

    SubmitOrModifyFields getDefaults();

    void applyReport(DeskReport report);
}
