package portfolio;

/**
 * How the portfolio shows cash: the "split out cash" choice is hidden while the portfolio shows no
 * cash in currencies other than the base one.
 */
public class CashSettings {
    private final PortfolioConfig config;

    public CashSettings(PortfolioConfig config) {
        this.config = config;
    }

    public boolean hidesSplitCash() {
        return !config.getUseNonBaseCcy();
    }
}
