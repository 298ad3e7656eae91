package jalrotor.marketvalue;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 * Tells the columns that follow the market value table that its rows changed, and fits the table
 * to its rows and its view.
 */
class RowsChangedListener implements TableModelListener {

    private final MarketValueTable table;

    RowsChangedListener(MarketValueTable table) {
        this.table = table;
    }

    @Override
    public void tableChanged(TableModelEvent e) {
        MarketValueTable.notifyColumnsOf(table);
        table.optimizeSize();
        table.fitWidth(Integer.MAX_VALUE);
    }
}
