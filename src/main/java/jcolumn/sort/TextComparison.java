package jcolumn.sort;

/**
 * Compares texts in two steps: first ignoring case, then, for texts that tie, with case.
 */
public final class TextComparison {

    private TextComparison() {
    }

    /** Compares ignoring case; null sorts last. */
    public static int primary(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareToIgnoreCase(b);
    }

    /** Compares with case, for texts equal ignoring case. */
    public static int secondary(String a, String b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : 1) : -1;
        }
        return a.compareTo(b);
    }
}
