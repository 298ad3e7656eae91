package talrenex;

/**
 * Yields each leg's delta.
 */
class LegDelta implements LegValueFunction {

	final AggregatedPosition parent;

	LegDelta(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getDelta();
	}
}
