package feature.pricehistory.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * A new row height changes how many rows fit, and the panel's preferred size.
 */
final class RowHeightListener implements PropertyChangeListener {

    private final PriceHistoryPanel panel;

    RowHeightListener(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void propertyChange(PropertyChangeEvent event) {
        PriceHistoryPanel.refreshTable(panel);
        panel.updatePreferredSize();
    }
}
