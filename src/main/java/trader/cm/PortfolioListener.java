package trader.cm;

/**
 * Told when the account's portfolio data has been updated, or when the title of the portfolio
 * view it shows has to be made again. A listener overrides what it needs to hear.
 */
public interface PortfolioListener {

    default void onDataUpdated() {
    }

    default void refreshTitle() {
    }
}
