package feature.oats.data;

import java.util.ArrayList;

/**
 * Picks the highest-ranked entry of an OATS report and computes the highest rank
 * found in a report and the reports attached to it.
 */
public class ReportRanking {

    /**
     * Fallback returned when no entry is found; its rank takes part in comparisons, so an entry
     * only replaces it when ranked at least as high.
     */
    public static final OrderWrapper EMPTY = new EmptyOrderWrapper();

    /** Returns the higher-ranked of the report's main entry and the best of its entries, or {@link #EMPTY}. */
    public static OrderWrapper selectBest(OatsReport r) {
        // The main entry wins only with a strictly higher rank; on a tie the best of the entries
        // is returned.
        return pickHigher(r.getMainEntry(), pickHighest(r.getEntries()));
    }

    /** Highest rank of the report's main entry, its report lists and its parent report, if any. */
    public static int maxRank(OatsReport r) {
        // maxRankOf yields 0 for empty lists, so the result is never below 0. Elements of
        // getEntries() must be both OrderWrapper and AbstractReport, since both casts are applied
        // to them.
        int max = Math.max(Math.max(Math.max(r.getMainEntry().getRank(), maxRankOf(r.getAttachedReports())), maxRankOf(r.getLinkedReports())), maxRankOf(r.getEntries()));
        if (r.getParentReport() != null) {
            max = Math.max(max, r.getParentReport().getRank());
        }
        return max;
    }

    // on equal ranks the second entry wins
    private static OrderWrapper pickHigher(OrderWrapper a, OrderWrapper b) {
        if (a != null && b != null) return a.getRank() > b.getRank() ? a : b;
        if (a != null) return a;
        return b != null ? b : EMPTY;
    }

    private static OrderWrapper pickHighest(ArrayList list) {
        OrderWrapper best = EMPTY;
        // Null elements are skipped. For ranks [3, 5, 5] the last 5 wins.
        if (list.isEmpty()) return best;
        for (int i = 0; i < list.size(); i++) {
            best = pickHigher(best, (OrderWrapper) list.get(i));
        }
        return best;
    }

    private static int maxRankOf(ArrayList list) {
        // Starting at 0 means empty lists and all-negative ranks both give 0.
        int best = 0;
        if (list.isEmpty()) return best;
        for (int i = 0; i < list.size(); i++) {
            best = Math.max(best, ((AbstractReport) list.get(i)).getRank());
        }
        return best;
    }
}
