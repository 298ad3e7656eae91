package feature.oats.data;

import java.util.ArrayList;
import java.util.List;

import jcolumn.sort.ItemSource;
import jcolumn.sort.SortSpec;

/**
 * The order reports the service holds for the user, in the order of the table that shows them.
 */
public class OatsReportList implements ItemSource {

    private final List<OatsReport> reports = new ArrayList<OatsReport>();
    private SortSpec sortSpec;

    public synchronized OatsReport getReport(int index) {
        return reports.get(index);
    }

    public synchronized int indexOf(OatsReport report) {
        return reports.indexOf(report);
    }

    /** The table whose sorter orders the list; null leaves the order as it is. */
    public synchronized void setSortSpec(SortSpec sortSpec) {
        this.sortSpec = sortSpec;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized void sort() {
        if (sortSpec != null && sortSpec.getSorter() != null) {
            sortSpec.getSorter().sort(reports);
        }
    }

    @Override
    public synchronized List<OatsReport> getItems() {
        return reports;
    }

    /** The report with the uid, or null. */
    synchronized OatsReport find(int uid) {
        String id = String.valueOf(uid);
        for (OatsReport report : reports) {
            if (id.equals(report.getReportId())) {
                return report;
            }
        }
        return null;
    }

    synchronized void add(OatsReport report) {
        reports.add(report);
        sort();
    }

    /** Removes the report and returns the position it had, -1 when it was not in the list. */
    synchronized int remove(OatsReport report) {
        int position = reports.indexOf(report);
        if (position != -1) {
            reports.remove(position);
        }
        return position;
    }
}
