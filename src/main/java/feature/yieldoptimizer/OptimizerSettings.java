package feature.yieldoptimizer;

/**
 * The settings of a yield optimizer: whether yields are shown with the dividends, and the
 * benchmark rate (a fraction, 0.0425 for 4.25%) that the EFP rates are netted against, and the
 * market-rule rate (in percent) that the IB and borrow rates are netted against.
 */
public class OptimizerSettings {
	private final boolean withDividends;
	private final double benchmarkRate;
	private final double marketRuleRate;

	public OptimizerSettings(boolean withDividends, double benchmarkRate, double marketRuleRate) {
		this.withDividends = withDividends;
		this.benchmarkRate = benchmarkRate;
		this.marketRuleRate = marketRuleRate;
	}

	public boolean isWithDividends() {
		return withDividends;
	}

	public double getBenchmarkRate() {
		return benchmarkRate;
	}

	public double getMarketRuleRate() {
		return marketRuleRate;
	}
}
