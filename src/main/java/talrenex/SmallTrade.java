/*
 * Stores an exec key, a size and a total cost taken under the params' cost basis when a trade is
 * applied, so that a later correction can subtract exactly what that trade added. All access goes
 * through the static helpers, so instances stay fixed after creation.
 */
package talrenex;

import brokerage.PnLInputs;

class SmallTrade {
	
	private final ExecKey execKey;
	private final double size;
	private final double totalCost;
	
	private static final SmallTrade create(ExecutionTrade trade, PnLInputs pnlParams) {
		return new SmallTrade(trade.execKey(), trade.size(), trade.totalCost(pnlParams.costBasis()));
	}
	
	private ExecKey getExecKey() {
		return execKey;
	}
	
	private double getSize() {
		return size;
	}
	
	private double getTotalCost() {
		return totalCost;
	}
	
	private SmallTrade(ExecKey execKey, double size, double totalCost) {
		this.execKey = execKey;
		this.size = size;
		this.totalCost = totalCost;
	}
	
	@Override
	public String toString() {
		return "SmallTrade execKey=" + execKey + " size=" + size + " totalCost=" + totalCost;
	}

	static SmallTrade of(ExecutionTrade trade, PnLInputs pnlParams) {
		return create(trade, pnlParams);
	}

	static ExecKey execKeyOf(SmallTrade trade) {
		return trade.getExecKey();
	}

	static double sizeOf(SmallTrade trade) {
		return trade.getSize();
	}

	static double totalCostOf(SmallTrade trade) {
		return trade.getTotalCost();
	}
}
