/*
 * Orders rows for column sorting. Position entries compare through a directional comparator, other
 * positions first through a grouping-aware column row comparator, and ties fall to a delegate
 * comparator after combo positions are swapped for their main position. configure must run before
 * compare, since it sets the comparison, delegate, direction, grouping and row direction. compare
 * passes its non-entry results through the configured direction.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.ComboPosition;
import jclient.Position;
import jclient.PositionEntry;
import jclient.page.grouping.RowGrouping;

import jcolumn.ColumnRowComparator;
import jcolumn.ContractSingleDescColumn;

public class SortComparator
        implements Comparator
{
    /**
     * Returned when no delegate or no direction is set.
     */
    public static final int UNSORTABLE = -2;
    private final ColumnRowComparator rowComparator = new ColumnRowComparator();
    private Comparator delegate;
    private final DirectionalComparator directionComparator = new DirectionalComparator();

    public void configure(DirectedRowComparator comparison, Comparator comparator, SortDirection direction, Boolean rowSortAscending, RowGrouping rowSort, boolean sortByThirdColumn)
    {
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        directionComparator.setComparison(comparison, direction);
        delegate = comparator;
        rowComparator.setDirection(direction);
        rowComparator.setGroupDirection(direction);
        rowComparator.setGrouping(rowSort);
        // The delegate doubles as the row comparator's fallback only when sortByThirdColumn is
        // true.
        rowComparator.setFallback(sortByThirdColumn ? delegate : null);
        boolean cf = delegate instanceof ColumnRowComparator;
        if(sortOverride == null)
        {
            if(cf)
                ((ColumnRowComparator)delegate).setGroupDirection(direction);
            cf = comparison instanceof ContractSingleDescColumn;
        }
        // Without an override, cf here reflects only whether the comparison is a
        // ContractSingleDescColumn; in that case the row direction is fixed to ascending.
        if(cf)
        {
            rowComparator.setRowDirection(SortDirection.ASCENDING);
            if(sortOverride == null)
                return;
        }
        if(sortOverride == null)
        {
            if(rowSortAscending == null)
            {
                rowComparator.setRowDirection(direction);
                return;
            }
        }
        // A false rowSortAscending gives rows the inverted direction, while true gives them the
        // sort direction unchanged.
        if(!rowSortAscending.booleanValue())
        {
            rowComparator.setRowDirection(direction.invert());
            if(sortOverride == null)
                return;
        }
        rowComparator.setRowDirection(direction);
    }

    @Override
    public int compare(Object o1, Object o2)
    {
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        boolean entry1 = o1 instanceof PositionEntry;
        if(sortOverride != null)
            return entry1 ? 1 : 0;
        boolean entry2 = o2 instanceof PositionEntry;
        // entries sort before any other row
        if(entry1)
            return entry2 ? directionComparator.compare((PositionEntry)o1, (PositionEntry)o2) : -1;
        if(entry2)
            return 1;
        int rv = 0;
        boolean positions = o1 instanceof Position && o2 instanceof Position;
        if(positions)
            rv = rowComparator.compare((Position)o1, (Position)o2);
        if(rv == 0)
        {
            if(positions)
            {
                Position p1 = (Position)o1;
                Position p2 = (Position)o2;
                // Combo positions are compared through their main position, and only for the
                // delegate tie-break.
                if(p1.isCombo())
                    o1 = ((ComboPosition)p1).getMainPosition();
                if(p2.isCombo())
                    o2 = ((ComboPosition)p2).getMainPosition();
            }
            if(delegate == null)
                rv = -2;
            else
                rv = delegate.compare(o1, o2);
        }
        SortDirection direction = directionComparator.getDirection();
        // With no direction set, the result is UNSORTABLE whatever rv was.
        if(direction == null)
            return -2;
        return direction.result(rv);
    }

}
