/*
 * Reads each leg's average without combo aggregation, for AggregatedPosition.getAverageFor to
 * total across the legs.
 */
package talrenex;

import feature.combo.position.ComboPositionAggregation;

class LegPositionValue implements LegValueFunction {
	
	final AggregatedPosition parent;

	LegPositionValue(AggregatedPosition agg) {
		this.parent = agg;
	}
	
	@Override public double valueOf(ContractPnLCalc x) {
		return x.getAverageFor(ComboPositionAggregation.NONE);
	}
}
