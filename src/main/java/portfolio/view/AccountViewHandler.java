package portfolio.view;

import portfolio.PortfolioViewKind;

/**
 * The accounts view of the portfolio panel.
 */
class AccountViewHandler extends PortfolioViewKind {
    private final PortfolioViewPanel panel;

    AccountViewHandler(PortfolioViewPanel panel) {
        super("accounts", 3);
        this.panel = panel;
    }
}
