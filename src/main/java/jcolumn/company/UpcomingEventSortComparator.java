package jcolumn.company;

import java.util.Comparator;

import jclient.Position;

/**
 * Orders rows by the text of their next event; rows without one go last.
 */
class UpcomingEventSortComparator implements Comparator<Position> {

    final UpcomingEventColumn column;

    UpcomingEventSortComparator(UpcomingEventColumn column) {
        this.column = column;
    }

    @Override
    public int compare(Position a, Position b) {
        Object first = column.getValue(a);
        Object second = column.getValue(b);
        if (first == null || second == null) {
            return first == null ? (second == null ? 0 : 1) : -1;
        }
        return first.toString().compareTo(second.toString());
    }
}
