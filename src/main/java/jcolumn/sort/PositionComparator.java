package jcolumn.sort;

import java.util.Comparator;

import jclient.Position;

/**
 * Compares the positions of a group by a column comparator in a direction. Returns
 * SortComparator.UNSORTABLE when the rows cannot be compared (no comparator, or a null row).
 */
public class PositionComparator implements Comparator<Position> {

    private final Comparator delegate;
    private final SortDirection direction;

    public PositionComparator(Comparator delegate, SortDirection direction) {
        this.delegate = delegate;
        this.direction = direction == null ? SortDirection.ASCENDING : direction;
    }

    public SortDirection getDirection() {
        return direction;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Position p1, Position p2) {
        if (delegate == null || p1 == null || p2 == null) {
            return SortComparator.UNSORTABLE;
        }
        int rv = delegate.compare(p1, p2);
        if (rv == SortComparator.UNSORTABLE) {
            return rv;
        }
        return direction.result(Integer.signum(rv));
    }
}
