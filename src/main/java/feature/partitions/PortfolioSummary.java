package feature.partitions;

/**
 * The value of an account's portfolio: its net liquidation value, in its currency.
 */
public class PortfolioSummary {
    private final double netLiquidation;
    private final String currency;

    public PortfolioSummary(double netLiquidation, String currency) {
        this.netLiquidation = netLiquidation;
        this.currency = currency;
    }

    public double getNetLiquidation() {
        return netLiquidation;
    }

    public String getCurrency() {
        return currency;
    }
}
