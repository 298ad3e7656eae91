package talrenex;

/**
 * Yields each leg's change since the opening of the value with the code (see ContractPnLCalc.getChange(char)).
 */
class LegCodeSumAlt implements LegValueFunction {

	final AggregatedPosition parent;
	final char code;

	LegCodeSumAlt(AggregatedPosition parent, char code) {
		this.parent = parent;
		this.code = code;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getChange(code);
	}
}
