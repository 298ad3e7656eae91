package jalrotor;

/**
 * A cash position of a portfolio other than IB's (pending, away), queued by the account window's
 * delegate and handed to the page's section of that portfolio.
 */
class PortfolioUpdateTask implements Runnable {
    final AccountDelegate owner;
    final PortfolioCashPosition cashPosition;
    final PortfolioType type;

    PortfolioUpdateTask(AccountDelegate owner, PortfolioCashPosition cashPosition, PortfolioType type) {
        this.owner = owner;
        this.cashPosition = cashPosition;
        this.type = type;
    }

    @Override
    public void run() {
        AccountPanel2 page = AccountPanel.modelOf(owner.delegate);
        if (page != null) {
            page.updateCash(cashPosition, type);
        }
    }
}
