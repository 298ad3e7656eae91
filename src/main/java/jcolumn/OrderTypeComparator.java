package jcolumn;

import java.util.Comparator;

import jclient.Position;

/**
 * Orders rows by the name of their order type, ignoring case; rows without one go last.
 */
class OrderTypeComparator implements Comparator<Position> {

    @Override
    public int compare(Position a, Position b) {
        String first = OrderTypeColumn.getDisplayText(a);
        String second = OrderTypeColumn.getDisplayText(b);
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.compareToIgnoreCase(second);
    }
}
