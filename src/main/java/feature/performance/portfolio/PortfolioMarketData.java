package feature.performance.portfolio;

/**
 * The market data that the performance view holds for a contract of the portfolio; NONE where
 * it holds none.
 */
public class PortfolioMarketData
{
	public static final PortfolioMarketData NONE = new PortfolioMarketData();

	/** @return the price of one unit of the contract; NaN here, where no data is held */
	public double getPrice()
	{
		return Double.NaN;
	}
}
