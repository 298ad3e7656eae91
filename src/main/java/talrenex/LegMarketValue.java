package talrenex;

/**
 * Yields each leg's market value.
 */
class LegMarketValue implements LegValueFunction {

	final AggregatedPosition parent;

	LegMarketValue(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getMarketValue();
	}
}
