package talrenex;

import feature.combo.position.ComboPositionAggregation;

import talrenex.calc.CalcInput;

/**
 * Values a single leg for a given quantity and input through the leg's model amount, always with
 * ComboPositionAggregation.NONE.
 */
class CalcLegAltValue implements LegValueFunction {

    final double qty;
    final CalcInput input;
	final AggregatedPosition parent;

	CalcLegAltValue(AggregatedPosition parent, double qty, CalcInput cis) {
		this.parent = parent;
		this.qty = qty;
		this.input = cis;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		// legs without a value count as zero
		if (x.getContract().hasNoValue()) return 0;
		return x.getModelAmount(qty, input, ComboPositionAggregation.NONE, null);
	}
}
