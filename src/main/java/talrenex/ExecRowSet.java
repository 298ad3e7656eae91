package talrenex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The rows of a short execution list (as the bot shows them) in the order of their sort keys:
 * the newest execution first, as the time column sorts.
 */
public class ExecRowSet implements Iterable<OrderRow> {
    private final List<OrderRow> rows = new ArrayList<OrderRow>();
    private final ExecSortKey[] sortKeys = { new ExecSortKey(9, false), null, null };
    private final ExecDisplayField texts = new ExecDisplayField();

    public synchronized void add(OrderRow row) {
        rows.add(row);
    }

    public synchronized int size() {
        return rows.size();
    }

    /** Keys are numbered from 1; null where the set has no key. */
    public ExecSortKey getSortKey(int n) {
        return n >= 1 && n <= sortKeys.length ? sortKeys[n - 1] : null;
    }

    /** Orders the rows by the cell texts of the key columns, numbers by value. */
    public synchronized void sort() {
        Collections.sort(rows, new Comparator<OrderRow>() {
            public int compare(OrderRow a, OrderRow b) {
                for (ExecSortKey key : sortKeys) {
                    if (key == null || key.getColumn() < 0) {
                        continue;
                    }
                    int c = compareText(texts.format(key.getColumn(), a).toString(),
                            texts.format(key.getColumn(), b).toString());
                    if (c != 0) {
                        return key.isAscending() ? c : -c;
                    }
                }
                return 0;
            }
        });
    }

    private static int compareText(String a, String b) {
        try {
            return Double.compare(Double.parseDouble(a.replace(",", "")), Double.parseDouble(b.replace(",", "")));
        } catch (NumberFormatException e) {
            return a.compareToIgnoreCase(b);
        }
    }

    @Override
    public synchronized Iterator<OrderRow> iterator() {
        return new ArrayList<OrderRow>(rows).iterator();
    }

    /** The rows are released and the set is emptied. */
    public synchronized void dispose() {
        for (OrderRow row : rows) {
            row.destroy();
        }
        rows.clear();
    }
}
