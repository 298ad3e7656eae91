/*
 * Sorts and restores order rows by key, keeping a child order row out of the main ordering when
 * its parent is also in the collection. saveOrder records the row ids of non-child rows in
 * sequence. restoreOrder ranks the current order rows by that saved sequence, while sort puts
 * non-order rows first and order rows after them in comparator order. In both, a cross-order
 * re-sort runs when CrossOrderSort reports it applicable, and the held-back child rows are passed
 * with the list to insertGroupedRows.
 */
package jcolumn.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import feature.crossorder.CrossOrderSort;

import jclient.OpenOrder;
import jclient.Position;
import jclient.PositionModel;
import jclient.PositionList;
import jclient.record.RecordMonitor;

import jcolumn.Column;

import jtable.basic.RowCollection;

import jutils.Log;

public class KeyedRowSorter extends BaseRowSorter
{
    /**
     * Row ids of non-child rows in the sequence seen by saveOrder; until the first save it is
     * null, which makes restoreOrder return null.
     */
    private int order[];

    public KeyedRowSorter(PositionModel rootmodel)
    {
        super(rootmodel);
    }

    @Override
    public void saveOrder(RowCollection<Position> rows)
    {
        int count = rows.size();
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        List rowIds = new ArrayList(count);
        for(int i = 0; i < count; i++)
        {
            Position r = rows.get(i);
            boolean child = isChildRow(r);
            if(sortOverride != null)
                return;
            // Child rows are left out of the saved sequence.
            if(!child)
                rowIds.add(Integer.valueOf(r.getRowId()));
        }
        int size = rowIds.size();
        order = new int[size];
        for(int j = 0; j < size; j++)
            order[j] = ((Integer)rowIds.get(j)).intValue();
    }

    @Override
    public PositionList restoreOrder(RowCollection rowcollection)
    {
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        if(order == null)
            return null;
        // Maps each saved row id to its index in the saved sequence; if an id appears twice, the
        // later index wins because put overwrites.
        Map idToIndex = new HashMap();
        for(int i = 0; i < order.length; i++)
        {
            Integer key = Integer.valueOf(order[i]);
            Integer value = Integer.valueOf(i);
            idToIndex.put(key, value);
            if(sortOverride != null)
                break;
        }

        PositionList rowsWithContractId = new PositionList();
        // Open-order ids of the order rows present, used to tell whether a child row's parent is
        // in this collection.
        Set<Long> rowIdsInCollection = collectKeys(rowcollection);
        Map spreadRows = new HashMap();
        int j = rowcollection.size();
        for(int k = 0; k < j; k++)
        {
            Position r = (Position)rowcollection.get(k);
            if(sortOverride != null)
                break;
            if(r == null)
                continue;
            // Non-order rows are logged and left out of the restored list.
            if(!r.isOrderRow())
                Log.warn("Unexpected row type " + r.getRowType() + ":" + r);
            else
            if(hasMatchingKey(r, rowIdsInCollection))
                spreadRows.put(r.getOpenOrder().getId(), r);
            else
                rowsWithContractId.add(r);
        }
        // Collections.sort is stable, so when the cross-order comparator applies below, rows it
        // treats as equal keep the saved-order ranking from this sort.
        Collections.sort(rowsWithContractId, new RowOrderComparator(this, idToIndex));
        if(sortOverride == null)
        {
            if(CrossOrderSort.isApplicable(rowsWithContractId))
                Collections.sort(rowsWithContractId, CrossOrderSort.COMPARATOR);
            return insertGroupedRows(rowsWithContractId, spreadRows, null);
        }
        return rowsWithContractId;
    }

    @Override
    public PositionList sort(RowCollection rows, Column column, Comparator comparator, RecordMonitor monitor)
    {
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        PositionList rowsWithSpreadContractsOrNulls = new PositionList();
        PositionList rowsWithContractsOrNulls = new PositionList();
        Set<Long> spreadRows = collectKeys(rows);
        Map contractRows = new HashMap();
        int j = rows.size();
        // For example, rows N (non-order), O1 (order 10), C (child of 10) and O2 (order 20) give
        // keys {10, 20}. C goes into the map under its own open-order id, and [N, O1, O2], with O1
        // and O2 in comparator order, is handed to insertGroupedRows.
        for(int k = 0; k < j; k++)
        {
            Position r = (Position)rows.get(k);
            if(sortOverride != null)
                break;
            if(r == null)
                continue;
            if(r.isOrderRow())
            {
                if(hasMatchingKey(r, spreadRows))
                    contractRows.put(r.getOpenOrder().getId(), r);
                else
                    rowsWithContractsOrNulls.add(r);
            } else
            {
                // Non-order rows keep their input order and come before the sorted order rows.
                rowsWithSpreadContractsOrNulls.add(r);
            }
        }

        Collections.sort(rowsWithContractsOrNulls, comparator);
        boolean crossOrders = CrossOrderSort.isApplicable(rowsWithContractsOrNulls);
        if(sortOverride == null)
        {
            if(crossOrders)
                Collections.sort(rowsWithContractsOrNulls, CrossOrderSort.COMPARATOR);
            rowsWithSpreadContractsOrNulls.addAll(rowsWithContractsOrNulls);
        }
        return insertGroupedRows(rowsWithSpreadContractsOrNulls, contractRows, null);
    }

    private Set<Long> collectKeys(RowCollection rows)
    {
        // Collects the open-order id of each non-null order row.
        int count = rows.size();
        Set<Long> rowIds = new HashSet(count);
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        int i = 0;
        while(i < count)
        {
            Position r = (Position)rows.get(i);
            if(sortOverride != null || r != null)
            {
                boolean orderRow = r.isOrderRow();
                if(sortOverride == null && orderRow)
                    rowIds.add(r.getOpenOrder().getId());
            }
            i++;
            if(sortOverride != null)
                break;
        }
        return rowIds;
    }

    protected boolean hasMatchingKey(Position p, Set<Long> rowIds)
    {
        // True only for a child row whose parent id is in the set. The id comes from the parent
        // order object when there is one, otherwise from the stored parent id. For example, a
        // child with parent id 10 matches keys {10, 20}, while a non-child never matches.
        boolean flag = isChildRow(p);
        String sortOverride = SnapshotSortableTickerColumn.sortOverride();
        if(sortOverride != null)
            return flag;
        if(!flag)
            return false;
        OpenOrder parent = p.getOpenOrder().getParent();
        long realRid;
        if(parent != null)
            realRid = p.getOpenOrder().getParent().getId();
        else
            realRid = p.getOpenOrder().getParentId();
        return rowIds.contains(realRid);
    }
}
