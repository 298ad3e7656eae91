package talrenex;

/**
 * Yields each leg's value with the code (see ContractPnLCalc.getValue(char)).
 */
class LegCodeSum implements LegValueFunction {

	final AggregatedPosition parent;
	final char code;

	LegCodeSum(AggregatedPosition parent, char code) {
		this.parent = parent;
		this.code = code;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getValue(code);
	}
}
