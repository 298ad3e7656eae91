package feature.pricehistory.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * A resized table shows another number of rows: the navigator is told.
 */
final class ResizeListener extends ComponentAdapter {

    private final PriceHistoryPanel panel;

    ResizeListener(PriceHistoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent event) {
        PriceHistoryPanel.refreshTable(panel);
    }
}
