/*
 * Sorts flat row lists while keeping pinned rows at their original positions, and can hand back a
 * saved order. saveOrder stores the row list. When no override is set, restoreOrder returns that
 * list only if its size still matches the incoming rows. sortWithIdentity sorts only ordinary data
 * rows with the given comparator, appends summary and trailing rows after them, then puts the held
 * rows back at their recorded indices.
 */
package jcolumn.sort;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import jclient.PositionModel;
import jclient.Position;
import jclient.PositionRowNode;
import jclient.PositionList;
import jclient.record.RecordMonitor;

import jcolumn.Column;

import jtable.basic.RowCollection;
import jtable.row.PinnedRow;
import jtable.row.TreeRows;

import jutils.Log;

public class IdentityRowSorter extends BaseRowSorter
{
    /**
     * The last list stored by saveOrder; until then it is null, which makes restoreOrder return
     * null.
     */
    private PositionList sortedRows;

    public IdentityRowSorter(PositionModel rootmodel)
    {
        super(rootmodel);
    }

    @Override
    public void saveOrder(RowCollection<Position> rows)
    {
        sortedRows = new PositionList();
        sortedRows.addAll(rows.asList());
    }

    @Override
    public RowCollection restoreOrder(RowCollection rows)
    {
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        if(sortOverride == null)
        {
            if(sortedRows == null)
                return null;
            // A different row count makes the saved order unusable here, so null is returned
            // instead.
            if(sortedRows.size() != rows.size())
                return null;
        }
        return sortedRows;
    }

    @Override
    public RowCollection sort(RowCollection rows, Column column, Comparator comparator, RecordMonitor monitor)
    {
        // TreeRows only trigger an error log; they are still sorted by the identity path.
        if(rows instanceof TreeRows)
            Log.error("Use TreeRowsSorterAlgo");
        return sortWithIdentity(rows, column, comparator, monitor);
    }

    public PositionList sortWithIdentity(RowCollection<Position> rows, Column column, Comparator comparator, RecordMonitor monitor)
    {
        PositionList sortedRows = new PositionList();
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        PositionList unorderedRows = new PositionList();
        PositionList noStyleRows = new PositionList();
        PositionList summaryRows = new PositionList();
        // Maps each held row to its index among counted rows; insertion order is kept, so
        // reinsertion below runs in ascending index order.
        Map markedRows = new LinkedHashMap();
        int rowIndex = 0;
        Iterator iterator = rows.iterator();
        while(iterator.hasNext())
        {
            Position currentRow = (Position)iterator.next();
            if(sortOverride != null)
            {
                // the override path reads the row itself as a saved index
                int saveIndex = (Integer)(Object)currentRow;
                return sortedRows;
            }
            if(currentRow == null)
            {
                Log.warn("IdentifiableRowSorterAlgo: row is null");
                continue;
            }
            // pinned rows keep their current position
            if(currentRow instanceof PinnedRow || currentRow.isDataRow() && ((PositionRowNode)currentRow).getNodeType() == 6)
            {
                // The recorded index is the row's position among counted rows, which is where it
                // goes back after sorting.
                markedRows.put(currentRow, rowIndex);
            } else
            if(currentRow.isDataRow())
            {
                // Summary rows keep their input order after the sorted block; only the remaining
                // data rows are sorted.
                if(isSummaryRow(column, currentRow, monitor))
                    summaryRows.add(currentRow);
                else
                    unorderedRows.add(currentRow);
            } else
            if(currentRow.isTrailingRow())
            {
                noStyleRows.add(currentRow);
            } else
                continue;
            // Null rows are skipped before this and do not count; rows of no listed kind are left
            // out of the result and do not advance the index either.
            rowIndex++;
        }
        Collections.sort(unorderedRows, comparator);
        sortedRows.addAll(unorderedRows);
        sortedRows.addAll(summaryRows);
        sortedRows.addAll(noStyleRows);
        // Inserting in ascending index keeps each index within the list size. For example, rows A
        // (data), P (pinned, index 1) and B (data) sort to [B, A], then P goes in at 1, giving [B,
        // P, A].
        for(Iterator j = markedRows.keySet().iterator(); j.hasNext();)
        {
            Position markedRow = (Position)j.next();
            int saveIndex = ((Integer)markedRows.get(markedRow)).intValue();
            sortedRows.add(saveIndex, markedRow);
        }
        return sortedRows;
    }
}
