package feature.company.fundamentals.ui;

import javax.swing.text.DefaultCaret;

/**
 * The caret of the fundamentals window's page: it never scrolls the page to itself, so a page
 * rewritten while the user reads it keeps its scroll position.
 */
class CaretHandler extends DefaultCaret {

    private final FundamentalsPanel panel;

    CaretHandler(FundamentalsPanel panel) {
        this.panel = panel;
        setUpdatePolicy(NEVER_UPDATE);
    }

    FundamentalsPanel getPanel() {
        return panel;
    }
}
