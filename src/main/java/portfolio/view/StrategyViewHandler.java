package portfolio.view;

import portfolio.PortfolioViewKind;

/**
 * The strategies view of the portfolio panel.
 */
class StrategyViewHandler extends PortfolioViewKind {
    private final PortfolioViewPanel panel;

    StrategyViewHandler(PortfolioViewPanel panel) {
        super("strategies", 1);
        this.panel = panel;
    }
}
