package trader.cache;

/**
 * Told when the account and allocation data that it shows has been updated.
 */
public interface PortfolioListener {

    void onDataUpdated();
}
