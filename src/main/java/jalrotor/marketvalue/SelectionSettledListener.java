package jalrotor.marketvalue;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Tells the columns that follow the market value table when its selection settles (the insured
 * deposit header depends on the selected row).
 */
class SelectionSettledListener implements ListSelectionListener {

    private final MarketValueTable table;

    SelectionSettledListener(MarketValueTable table) {
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        if (!e.getValueIsAdjusting()) {
            MarketValueTable.notifyColumnsOf(table);
        }
    }
}
