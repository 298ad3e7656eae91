package feature.company.fundamentals.ui;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Gives the financial summary panel's new width to its views.
 */
class ResizeListener extends ComponentAdapter {

    private final FinancialSummaryPanel2 panel;

    ResizeListener(FinancialSummaryPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        FinancialSummaryPanel2.resized(panel, e.getComponent().getWidth());
    }
}
