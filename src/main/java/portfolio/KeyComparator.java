package portfolio;

import java.util.Comparator;

/**
 * Orders model keys alphabetically regardless of case; keys that differ in case only keep
 * their natural order.
 */
class KeyComparator implements Comparator<String> {

    @Override
    public int compare(String a, String b) {
        int c = String.CASE_INSENSITIVE_ORDER.compare(a, b);
        return c != 0 ? c : a.compareTo(b);
    }
}
