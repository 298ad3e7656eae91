package feature.pricehistory.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * A row picked in the side table takes the selection from the price table, so one row is selected
 * at a time.
 */
final class SideTableSelectionListener implements ListSelectionListener {

    private final PriceHistoryPanel panel;

    SideTableSelectionListener(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void valueChanged(ListSelectionEvent event) {
        if (!event.getValueIsAdjusting() && !PriceHistoryPanel.getSideTable(panel).getSelectionModel().isSelectionEmpty()) {
            PriceHistoryPanel.getTable(panel).clearSelection();
        }
    }
}
