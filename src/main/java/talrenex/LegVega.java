package talrenex;

/**
 * Yields each leg's vega: the option model's vega for the whole position.
 */
class LegVega implements LegValueFunction {

	final AggregatedPosition parent;

	LegVega(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getPositionGreek(ContractPnLCalc.VEGA);
	}
}
