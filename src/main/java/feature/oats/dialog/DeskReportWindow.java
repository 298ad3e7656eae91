package feature.oats.dialog;

/**
 * The window of a desk report; the recorder finds it by its tag.
 */
public class DeskReportWindow {

    /** The tag the window is named by. */
    public static final String TAG = "Desk Report Window";
}
