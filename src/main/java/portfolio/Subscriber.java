package portfolio;

/**
 * Told when an execution summary that the table watches is complete: the table shows its values
 * again, until the subscriber is destroyed.
 */
class Subscriber implements Runnable {
    private final AccountPortfolioTable owner;
    private volatile boolean destroyed;

    Subscriber(AccountPortfolioTable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!destroyed) {
            owner.fireTableDataChanged();
        }
    }

    void destroy() {
        destroyed = true;
    }
}
