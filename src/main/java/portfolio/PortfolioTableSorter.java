/*
 * Row registry over a position model and an active table that sorts through a ColumnRowSorter
 * bound to its own sort model, and keeps a reference to the sortable custom table.
 */
package portfolio;

import jclient.PositionModel;

import jcolumn.sort.BaseRowSorter;
import jcolumn.sort.ColumnRowSorter;
import jcolumn.sort.RowRegistry;

import jtable.basic.ActiveTable;

class PortfolioTableSorter extends RowRegistry {

    final PortfolioMainPanel$SortableCustomTable table;
    PortfolioTableSorter(PortfolioMainPanel$SortableCustomTable t, PositionModel model, ActiveTable activeTable) {
        super(model, activeTable);
        this.table = t;
    }

    /**
     * Each call returns a new sorter bound to this registry's sort model.
     */
    @Override
    protected BaseRowSorter createSorter() {
        return  new ColumnRowSorter(this.getSortModel());
    }
}
