package ia.portfolio;

/**
 * What an order does to one category of a portfolio: the value the portfolio holds in it now, the
 * change the order brings and the value after the trade.
 */
public class PortfolioImpact {

	private final double current;
	private final double change;

	public PortfolioImpact(double current, double change) {
		this.current = current;
		this.change = change;
	}

	public double getCurrent() {
		return current;
	}

	public double getChange() {
		return change;
	}

	public double getPostTrade() {
		return current + change;
	}
}
