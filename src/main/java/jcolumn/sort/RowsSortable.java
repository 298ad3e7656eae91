/*
 * Declares one operation that sorts a row collection given by the caller.
 */
package jcolumn.sort;

import jtable.basic.RowCollection;

public interface RowsSortable
{
    public abstract void sortRows(RowCollection rowcollection);
}
