package talrenex;

/**
 * The executed price a report's listeners are told it had before a change: its value and the
 * currency it is in. An ExposureValue is one.
 */
public interface ReportListener {
    double getValue();

    String getLabel();
}
