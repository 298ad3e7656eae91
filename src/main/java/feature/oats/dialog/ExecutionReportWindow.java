package feature.oats.dialog;

import feature.oats.data.ExecutionReport;

/**
 * The window of an execution report; the recorder finds it by its tag.
 */
public class ExecutionReportWindow extends ReportWindow {

    private static final long serialVersionUID = 1L;

    /** The tag the window is named by. */
    public static final String TAG = "Execution Report Window";

    private final transient ExecutionReport report;
    private final transient ExecutionReportSource source;

    public ExecutionReportWindow(ExecutionReport report, ExecutionReportSource source) {
        super(TAG, report);
        this.report = report;
        this.source = source;
    }

    @Override
    void applyReport() {
        source.applyReport(report);
    }
}
