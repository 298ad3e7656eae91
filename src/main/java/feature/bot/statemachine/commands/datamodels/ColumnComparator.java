package feature.bot.statemachine.commands.datamodels;

import java.util.Comparator;

import jclient.Position;

import jcolumn.Column;
import jcolumn.sort.SortDirection;

/**
 * Orders the rows of a bot table by one column, in the given direction: by the column's own
 * comparator where it has one, else by the values that it shows.
 */
class ColumnComparator implements Comparator<Position> {
    private final Column column;
    private final Comparator<Object> comparator;
    private final SortDirection direction;

    @SuppressWarnings("unchecked")
    ColumnComparator(Column column, Comparator comparator, SortDirection direction) {
        this.column = column;
        this.comparator = comparator;
        this.direction = direction;
    }

    @Override
    @SuppressWarnings("unchecked")
    public int compare(Position first, Position second) {
        int result;
        if (comparator != null) {
            result = comparator.compare(first, second);
        } else {
            Object a = column.getValue(first);
            Object b = column.getValue(second);
            if (a == null || b == null) {
                result = a == b ? 0 : a == null ? -1 : 1;
            } else if (a instanceof Comparable && a.getClass().isInstance(b)) {
                result = ((Comparable<Object>) a).compareTo(b);
            } else {
                result = a.toString().compareTo(b.toString());
            }
        }
        return direction == null ? result : direction.result(result);
    }
}
