package jclient.popup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jcolumn.Column;
import jcolumn.sort.ColumnSorter;
import jcolumn.sort.SortColumn;

/**
 * Sorts the item's table by the item's column with the item's sort type. A deactivating type
 * runs no sort; an item with an order filter passes it on as the sort context.
 */
class SortMenuItemListener implements ActionListener {
    final SortMenuItem item;

    SortMenuItemListener(SortMenuItem item) {
        this.item = item;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Column column = item.getColumn();
        SortType type = item.getSortType();
        if (!(column instanceof SortColumn) || type == null) {
            return;
        }
        Object context = item instanceof SortItem && ((SortItem) item).getOrderFilter() != null
                ? ((SortItem) item).getOrderFilter()
                : item.getSorter();
        ColumnSorter.sort((SortColumn) column, item.getTable(), type.isDescending(), type.thisGroup(),
                true, !type.deactivate(), false, context);
    }
}
