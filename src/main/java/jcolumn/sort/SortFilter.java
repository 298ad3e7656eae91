package jcolumn.sort;

import feature.oats.data.CancelReplaceReports;
import feature.oats.data.DeskReports;
import feature.oats.data.ExecutionReports;
import feature.oats.data.RouteReports;

/**
 * Tells whether a report row passes the filter of a table's sorter.
 */
public final class SortFilter {

    private SortFilter() {
    }

    public static boolean matches(int row, CancelReplaceReports reports, Sorter sorter) {
        return accepts(sorter, reports.get(row));
    }

    public static boolean matches(int row, DeskReports reports, Sorter sorter) {
        return accepts(sorter, reports.get(row));
    }

    public static boolean matches(int row, ExecutionReports reports, Sorter sorter) {
        return accepts(sorter, reports.get(row));
    }

    public static boolean matches(int row, RouteReports reports, Sorter sorter) {
        return accepts(sorter, reports.get(row));
    }

    public static boolean matches(int row, java.util.List<?> items, Sorter sorter) {
        return row >= 0 && row < items.size() && accepts(sorter, items.get(row));
    }

    private static boolean accepts(Sorter sorter, Object report) {
        return sorter == null || sorter.accepts(report);
    }
}
