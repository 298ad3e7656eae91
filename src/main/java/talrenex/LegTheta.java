package talrenex;

/**
 * Yields each leg's theta: the option model's theta for the whole position.
 */
class LegTheta implements LegValueFunction {

	final AggregatedPosition parent;

	LegTheta(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getPositionGreek(ContractPnLCalc.THETA);
	}
}
