package feature.oats.dialog;

/**
 * The window of an execution report; the recorder finds it by its tag.
 */
public class ExecutionReportWindow {

    /** The tag the window is named by. */
    public static final String TAG = "Execution Report Window";
}
