package talrenex;

/**
 * Yields each leg's gamma: the option model's gamma for the whole position.
 */
class LegGamma implements LegValueFunction {

	final AggregatedPosition parent;

	LegGamma(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getPositionGreek(ContractPnLCalc.GAMMA);
	}
}
