package talrenex;

/**
 * Yields each leg's unrealized P&L at its last price.
 */
class LegUnrealizedPnl implements LegValueFunction {

	final AggregatedPosition parent;

	LegUnrealizedPnl(AggregatedPosition parent) {
		this.parent = parent;
	}

	@Override public double valueOf(ContractPnLCalc x) {
		return x.getValue('U');
	}
}
