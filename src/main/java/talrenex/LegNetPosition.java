package talrenex;

/**
 * Yields each leg's position.
 */
class LegNetPosition implements LegValueFunction {

	final AggregatedPosition parent;

	LegNetPosition(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getPosition();
	}
}
