package portfolio.view;

import portfolio.PortfolioViewKind;

/**
 * The positions view of the portfolio panel.
 */
class PositionsViewHandler extends PortfolioViewKind {
    private final PortfolioViewPanel panel;

    PositionsViewHandler(PortfolioViewPanel panel) {
        super("positions", 0);
        this.panel = panel;
    }
}
