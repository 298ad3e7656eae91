package portfolio.view;

import portfolio.PortfolioViewKind;

/**
 * The models view of the portfolio panel.
 */
class ModelsViewHandler extends PortfolioViewKind {
    private final PortfolioViewPanel panel;

    ModelsViewHandler(PortfolioViewPanel panel) {
        super("models", 2);
        this.panel = panel;
    }
}
