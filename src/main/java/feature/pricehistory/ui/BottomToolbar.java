package feature.pricehistory.ui;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The bottom toolbar of the price history panel.
 */
final class BottomToolbar extends JPanel {

    private final PriceHistoryPanel panel;

    BottomToolbar(PriceHistoryPanel panel, LayoutManager layout) {
        super(layout);
        this.panel = panel;
        setOpaque(false);
    }

    PriceHistoryPanel getPanel() {
        return panel;
    }
}
