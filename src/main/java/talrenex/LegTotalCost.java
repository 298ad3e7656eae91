package talrenex;

/**
 * Yields the money each leg's position cost.
 */
class LegTotalCost implements LegValueFunction {

	final AggregatedPosition parent;

	LegTotalCost(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getCostBasis();
	}
}
