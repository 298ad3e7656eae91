package jclient.selectmenu;

import java.util.Comparator;

import jfix.SimpleGroupItem;

/**
 * Orders the contracts of a strike group: by bucket date, then by local symbol. Missing values
 * sort last.
 */
class StrikeContractComparator implements Comparator<SimpleGroupItem> {

    @Override
    public int compare(SimpleGroupItem first, SimpleGroupItem second) {
        int result = compareText(first.p(), second.p());
        return result != 0 ? result : compareText(first.j(), second.j());
    }

    private static int compareText(String first, String second) {
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.compareTo(second);
    }
}
