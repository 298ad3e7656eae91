/*
 * Supplies each leg's value at a fixed quantity and input to AggregatedPosition.sumLegValue, which
 * totals it across the legs.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

import talrenex.calc.CalcInput;

class CalcLegValue implements LegValueFunction {

    final double qty;
    final CalcInput input;
	final AggregatedPosition parent;

	CalcLegValue(AggregatedPosition parent, double qty, CalcInput cis) {
		this.parent = parent;
		this.qty = qty;
		this.input = cis;
	}


	@Override public double valueOf(ContractPnLCalc x) {
    	// legs without a value count as zero
    	if (x.getContract().hasNoValue()) return 0;
    	// Each leg is valued without combo aggregation and with a null final argument.
    	return x.getValue(qty, input, ComboPositionAggregation.NONE, null);
	}

}
