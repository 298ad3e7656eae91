package talrenex;

import feature.combo.position.ComboPositionAggregation;

/**
 * Yields each leg's net value: its position valued at the leg's last price.
 */
class LegNetValue implements LegValueFunction {

	final AggregatedPosition parent;

	LegNetValue(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getAggregatedValue(ComboPositionAggregation.NONE);
	}
}
