/*
 * Adapts a DirectedRowComparator and a direction into a standard Comparator over position entries.
 * Each compare asks the first entry to compare itself with the second, using the stored comparison
 * and direction set by setComparison.
 */
package jcolumn.sort;

import java.util.Comparator;

import jclient.PositionEntry;

public class DirectionalComparator
    implements Comparator<PositionEntry>
{

    public DirectionalComparator()
    {
    }

    public SortDirection getDirection()
    {
        return direction;
    }

    public void setComparison(DirectedRowComparator comparison, SortDirection direction)
    {
        rowComparison = comparison;
        this.direction = direction;
    }

    @Override
    public int compare(PositionEntry o1, PositionEntry o2)
    {
        // With no comparison set, every pair compares equal, so a stable sort keeps the input
        // order.
        return rowComparison != null ? o1.compareWith(o2, rowComparison, direction) : 0;
    }

    private DirectedRowComparator rowComparison;
    private SortDirection direction;
}
