package ia.jalvatra;

/**
 * The currencies of a portfolio as the risk client values it, and the kinds of cash beside the
 * balances that a portfolio's account data carries.
 */
public final class RiskPortfolioCurrency {
	private RiskPortfolioCurrency() {
	}

	/** Cash that is no balance: guarantees, and dividends and interest that are due. */
	public enum SpecialCashType {
		Guarantee,
		Dividend,
		Interest
	}
}
