package feature.oats.data;

/**
 * Told when a report joins or leaves the report list; a removed report is given with the
 * position it had.
 */
public interface ReportListListener {

    void reportAdded(OatsReport report);

    void reportRemoved(int position, OatsReport report);
}
