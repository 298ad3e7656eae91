package feature.oats.data;

/**
 * Told when a report changes.
 */
public interface ReportObserver {

    void reportChanged(OatsReport report);
}
