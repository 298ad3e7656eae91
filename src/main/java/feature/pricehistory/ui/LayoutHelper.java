package feature.pricehistory.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The bottom toolbar of the price history panel.
 */
final class LayoutHelper extends JPanel {

    private final PriceHistoryPanel panel;

    LayoutHelper(PriceHistoryPanel panel, LayoutManager layout) {
        super(layout);
        this.panel = panel;
        setOpaque(false);
    }

    PriceHistoryPanel getPanel() {
        return panel;
    }
}
