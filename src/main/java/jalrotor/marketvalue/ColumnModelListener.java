package jalrotor.marketvalue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Switches the columns' own tooltips off when the market value table takes a new column model,
 * since the columns that showed them may be gone.
 */
class ColumnModelListener implements PropertyChangeListener {

    private final MarketValueTable table;

    ColumnModelListener(MarketValueTable table) {
        this.table = table;
    }

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        if ("columnModel".equals(evt.getPropertyName())) {
            MarketValueTable.deactivateTooltipsOf(table);
        }
    }
}
