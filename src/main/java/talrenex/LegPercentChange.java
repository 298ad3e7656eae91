package talrenex;

/**
 * Yields each leg's change in money from its cost to its position valued at the basis price.
 */
class LegPercentChange implements LegValueFunction {

	final AggregatedPosition parent;
	final double basis;

	LegPercentChange(AggregatedPosition parent, double basis) {
		this.parent = parent;
		this.basis = basis;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getChangeAt(basis);
	}
}
