package feature.oats.dialog;

import feature.oats.data.DeskReport;

/**
 * The window of a desk report; the recorder finds it by its tag.
 */
public class DeskReportWindow extends ReportWindow {

    private static final long serialVersionUID = 1L;

    /** The tag the window is named by. */
    public static final String TAG = "Desk Report Window";

    private final transient DeskReport report;
    private final transient DeskReportSource source;

    public DeskReportWindow(DeskReport report, DeskReportSource source) {
        super(TAG, report);
        this.report = report;
        this.source = source;
    }

    @Override
    void applyReport() {
        source.applyReport(report);
    }
}
