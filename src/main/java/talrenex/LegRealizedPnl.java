package talrenex;

/**
 * Yields each leg's realized P&L.
 */
class LegRealizedPnl implements LegValueFunction {

	final AggregatedPosition parent;

	LegRealizedPnl(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getRealizedPnl();
	}
}
