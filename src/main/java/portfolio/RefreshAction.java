package portfolio;

/**
 * The table's coalesced refresh: it listens to its models again, which rebuilds the rows once the
 * models are known.
 */
class RefreshAction implements Runnable {
    private final AccountPortfolioTable owner;

    RefreshAction(AccountPortfolioTable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.registerModelListener(RefreshReason.DEFAULT, false);
    }
}
