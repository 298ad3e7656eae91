package jclient.selectmenu;

import java.util.Comparator;

import jfix.SimpleGroupItem;

/**
 * Orders the group entries of a contract menu by their label, then by their qualifier, ignoring
 * case. Missing values sort first.
 */
class GroupComparator implements Comparator<SimpleGroupItem> {

    @Override
    public int compare(SimpleGroupItem first, SimpleGroupItem second) {
        int result = compareText(first.l(), second.l());
        return result != 0 ? result : compareText(first.q(), second.q());
    }

    private static int compareText(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : -1) : 1;
        }
        return first.compareToIgnoreCase(second);
    }
}
