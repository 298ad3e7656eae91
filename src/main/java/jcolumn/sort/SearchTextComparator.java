package jcolumn.sort;

/**
 * Orders the texts of search results: by text ignoring case, then with case; empty texts last.
 */
public final class SearchTextComparator {

    private SearchTextComparator() {
    }

    public static int compare(String a, String b) {
        boolean emptyA = a == null || a.isEmpty();
        boolean emptyB = b == null || b.isEmpty();
        if (emptyA || emptyB) {
            return emptyA ? (emptyB ? 0 : 1) : -1;
        }
        int result = TextComparison.primary(a, b);
        return result != 0 ? result : TextComparison.secondary(a, b);
    }
}
