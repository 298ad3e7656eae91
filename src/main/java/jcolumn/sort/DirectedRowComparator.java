/*
 * Compares two position entries under a given sort direction.
 */
package jcolumn.sort;

import jclient.PositionEntry;

public interface DirectedRowComparator
{
    public abstract int compareRows(PositionEntry positionentry, PositionEntry positionentry1, SortDirection sortdirection);
}
