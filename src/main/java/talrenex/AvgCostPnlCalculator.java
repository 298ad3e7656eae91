/*
 * Tracks one position's size, total cost and average cost from a stream of execution trades, using
 * Double.MAX_VALUE to mark any of these as undefined. The constructor turns the opening position
 * into a synthetic first trade and runs it through processTrade. Each later trade is applied as
 * opening, closing-preserving, or closing-reversing, which is split into a flattening part and an
 * opening part. updateTrade replaces the last processed trade with a corrected version, matched by
 * exec key, by backing out its snapshot. applyTrade folds a trade's commission into the costs,
 * applySummary overwrites the average cost, and each warning kind is logged once through bit
 * flags.
 */
package talrenex;

import java.util.List;

import brokerage.PnLInputs;
import brokerage.PriceUtils;
import jalrotor.position.BasePosition;
import jclient.ClientApp;
import talrenex.calc.OpeningPosition$Remarks;
import talrenex.calc.Price;
import talrenex.calc.PriceSource;
import feature.evrule.EconomicValueBuilder;
import feature.evrule.EconomicValueContext;
import jutils.Log;

public final class AvgCostPnlCalculator {
	
	/**
	 * Bits of flags: 0x01 only decides whether debug traces are written, and the others record
	 * that a one-time warning has already been logged; none of the warning bits is ever cleared.
	 */
	private static final byte FLAG_COMMISSION_PENDING = 0x01;
	private static final byte FLAG_AVG_COST_WARNED = 0x02;
	private static final byte FLAG_TOTAL_COST_WARNED = 0x04;
	private static final byte FLAG_INVALID_AVG_COST = 0x08;
	private static final byte FLAG_TOTAL_POSITION_WARNED = 0x10;

	private final PnLInputs pnlParams;
	private final BasePosition openingPosition;

	/**
	 * While totalPosition still holds MAX_VALUE, processTrade treats the next trade as the first
	 * one and starts the position from zero.
	 */
	private double totalPosition = Double.MAX_VALUE;
	private double totalCost = Double.MAX_VALUE;
	private double avgCost = Double.MAX_VALUE;
	
	/**
	 * Set after any closing trade and never reset; only toString reports it.
	 */
	private boolean closingTradePresent;
	/**
	 * Set by applySummary so that applyTrade leaves costs untouched after a summary; the next
	 * processTrade clears it.
	 */
	private boolean ignoreCommissionUpdate;

	/**
	 * Snapshot of the most recent trade, which updateTrade needs to undo that trade's size and
	 * cost; lastTradeType records which branch applied it.
	 */
	private SmallTrade lastTrade;
	private AvgCostCalculator$LastTradeType lastTradeType;
	
	private byte flags;
	private OpeningPosition$Remarks remarks = OpeningPosition$Remarks.NONE;
	
	public synchronized double getTotalCost() {
		return totalCost;
	}
	
	public synchronized double getAvgCost() {
		return avgCost;
	}
	
	public AvgCostPnlCalculator(PnLInputs pnlParams, BasePosition openingPosition) {
		this.pnlParams = pnlParams;
		this.openingPosition = openingPosition;
		setCommissionPending(ClientApp.isRunning() && ClientApp.instance().settings().isPnlLogging());
		emitInitialTrade();
	}
	
	public void setCommissionPending(boolean commissionPending) {
		// The XOR runs only when the bit is already set, so clearing never turns the bit on.
		if (commissionPending)
			flags |= FLAG_COMMISSION_PENDING;
		else if (isCommissionPending())
			flags ^= FLAG_COMMISSION_PENDING;
	}
	
	private boolean isCommissionPending() {
		return (flags & FLAG_COMMISSION_PENDING) != 0;
	}
	
	public double getPnlParamsValue() {
		return pnlParams == null ? Double.MAX_VALUE : pnlParams.closePrice();
	}
	
	/**
	 * Builds a trade for the whole opening size at the opening price, scaled by the multiplier
	 * when the contract uses one and the instrument is not excluded (close 50, multiplier 100
	 * gives 5000). It also carries the opening avg cost, so overwriteAvgCost adopts it once
	 * processTrade handles this first trade.
	 */
	private void emitInitialTrade() {
		ExecKey bogusExecKey = new ExecKey(toString(), -1);
		
		PriceSource openingPrice = buildOpeningPosition(openingPosition.size());
		
		double tradePrice = openingPrice.price();
		if (tradePrice != Double.MAX_VALUE
				&& pnlParams != null && pnlParams.contract().usesMultiplier()
				&& !EconomicValueContext.isExcluded(pnlParams.instrument()))
			tradePrice *= pnlParams.multiplier();
		
		ExecutionTrade initialTrade = new ExecutionTrade(bogusExecKey, null, 0, openingPosition.size(), tradePrice, "", ExposureValue.NA, Double.MAX_VALUE);
		initialTrade.setRemarks(openingPrice.remarks());
		initialTrade.setAvgCost(openingPosition.avgCost());
		processTrade(initialTrade);
	}
	
	/**
	 * Chooses the price in order: close price with remark NONE, else opening avg cost divided by
	 * the multiplier (5000 / 100 gives 50) with NO_CLOSE_PRICE, else an undefined price whose
	 * remark is NO_CLOSE_PRICE_OR_AVERAGE_COST only for a non-zero position.
	 */
	PriceSource buildOpeningPosition(double totalPosition) {
		PriceSource openingPrice = null;
		if (pnlParams.closePrice() != Double.MAX_VALUE)
			openingPrice = new PriceSource(totalPosition, pnlParams.closePrice(), OpeningPosition$Remarks.NONE, openingPosition.avgCost());
		else if (openingPosition.avgCost() != Double.MAX_VALUE)
			openingPrice = new PriceSource(totalPosition, openingPosition.avgCost()/pnlParams.multiplier(), OpeningPosition$Remarks.NO_CLOSE_PRICE, openingPosition.avgCost());
		if (openingPrice == null)
			openingPrice = new PriceSource(totalPosition, Double.MAX_VALUE, PriceUtils.isNonZero(totalPosition) ?
					OpeningPosition$Remarks.NO_CLOSE_PRICE_OR_AVERAGE_COST : OpeningPosition$Remarks.NONE, Double.MAX_VALUE);
		return openingPrice;
	}
	
	/**
	 * Applies a trade's commission. Comparing the trade with totalPosition minus its size judges
	 * it against the position before it. A non-closing trade on a non-zero position spreads the
	 * commission per unit into avg cost: a commission of 10 on 200 units adds 0.05.
	 */
	public synchronized void applyTrade(ExecutionTrade trade) {
		boolean changed;
		// Once a summary has set avg cost, commissions are ignored until the next processTrade.
		if (ignoreCommissionUpdate)
			return;
		if (Log.isValid(totalCost)) {
			totalCost += trade.commission();
			checkTotalPosition();
			changed = isClosingSize(trade, totalPosition-trade.size());
		} else {
			if ((flags & FLAG_TOTAL_COST_WARNED) == 0) {
				flags |= FLAG_TOTAL_COST_WARNED;
				Log.warn("TotalCost is not defined in " + this);
			}
			checkTotalPosition();
			changed = isClosingSize(trade, totalPosition-trade.size());
		}
		if (!changed && !Log.isZero(totalPosition)) {
			if (avgCost == Double.MAX_VALUE && (flags & FLAG_AVG_COST_WARNED) == 0) {
				flags |= FLAG_AVG_COST_WARNED;
				Log.warn("AvgCost is not defined in " + this);
			}
			if (Log.isValid(avgCost)) {
				avgCost += trade.commission()/totalPosition;
				checkAvgCost(trade);
			}
		}
		updateRemarks(trade);
		changed = isCommissionPending();
		if (changed) 
			Log.debug("PNL: commissionUpdate: trade=" + trade + ", " + this);
	}
	
	public synchronized void applyTrades(List<ExecutionTrade> trades) {
		for (ExecutionTrade trade: trades) {
			processTrade(trade);
		}
	}
	
	/**
	 * A trade counts as closing when the position is non-zero and ExecutionTrade.sameSize reports
	 * that it differs from the position. It reverses when it is also larger in magnitude: with
	 * position 100, a trade of -150 splits at -100.
	 */
	public synchronized void processTrade(ExecutionTrade trade) {
		lastTrade = SmallTrade.of(trade, pnlParams);
		// First trade: starting from zero makes updateAvgCost and updateTotalCost treat it as a
		// plain opening.
		if (totalPosition == Double.MAX_VALUE) {
			totalPosition = 0;
			lastTradeType = AvgCostCalculator$LastTradeType.OPENING;
			openPosition(trade);
			ignoreCommissionUpdate = false;
			overwriteAvgCost(trade);
			updateRemarks(trade);
			return;
		}
		if (isClosingSize(trade, totalPosition))
			if (isReversing(trade)) {
				lastTradeType = AvgCostCalculator$LastTradeType.CLOSING_POSITION_REVERSING;
				// first part flattens the position, the rest opens the opposite side
				ExecutionTrade[] split = trade.split(-totalPosition);
				ExecutionTrade firstFraction = split[0];
				ExecutionTrade secondFraction = split[1];
				closePositionPreserving(firstFraction);
				openPosition(secondFraction);
			} else {
				lastTradeType = AvgCostCalculator$LastTradeType.CLOSING_POSITION_PRESERVING;
				closePositionPreserving(trade);
			}
		else {
			lastTradeType = AvgCostCalculator$LastTradeType.OPENING;
			openPosition(trade);
			ignoreCommissionUpdate = false;
			overwriteAvgCost(trade);
			updateRemarks(trade);
			return;
		}
		// Reached only after a closing branch; a valid avg cost carried by the trade still
		// replaces the computed one.
		closingTradePresent = true;
		ignoreCommissionUpdate = false;
		overwriteAvgCost(trade);
		updateRemarks(trade);
	}
	
	/**
	 * The first non-NONE remark sticks. A later different remark is logged and ignored, and NONE
	 * never clears it.
	 */
	private synchronized void updateRemarks(ExecutionTrade trade) {
		OpeningPosition$Remarks tradeRemopks = trade.remarks();
		if (tradeRemopks == OpeningPosition$Remarks.NONE)
			return;
		if (remarks == tradeRemopks)
			return;
		if (remarks != OpeningPosition$Remarks.NONE) {
			Log.warn("Attempt to override avg cost calculator remarks:" + remarks + " to " + trade.remarks() + " for:" + pnlParams);
			return;
		}
		remarks = trade.remarks();
	}
	
	/**
	 * A trade that carries its own valid avg cost, such as the synthetic opening trade, replaces
	 * whatever was computed.
	 */
	private void overwriteAvgCost(ExecutionTrade trade) {
		if (Log.isValid(trade.avgCost())) {
			avgCost = trade.avgCost();
			checkAvgCost(trade);
			updateRemarks(trade);
		}
		if (isCommissionPending()) 
			Log.debug("PNL: overwriteAvgCostFromTrade: trade=" + trade + ", " + this);
	}
	
	/**
	 * Returns false when no trade has been processed yet, when the key differs from the last
	 * trade's key, or when a reversing correction no longer matches the old position, and changes
	 * nothing in those cases. Example: with position 300 at avg 10 after a last trade of 100
	 * costing 1000, a correction to 120 costing 1300 gives (3000 - 1000 + 1300) / 320 = 10.3125.
	 */
	public synchronized boolean updateTrade(ExecutionTrade trade) {
		boolean changed;
		if (lastTrade == null)
			return false;
		if (!SmallTrade.execKeyOf(lastTrade).equals(trade.execKey()))
			return false;
		checkTotalPosition();
		double newPosition = totalPosition - SmallTrade.sizeOf(lastTrade) + trade.size();
		switch (lastTradeType) {
			case OPENING:
				if (Log.approxEquals(newPosition, 0, 1e-9)) 
					avgCost = Double.MAX_VALUE;
				else if (Log.isValid(SmallTrade.totalCostOf(lastTrade))) {
					Double tradeTotalCost = trade.totalCost(pnlParams.costBasis());
					if (Log.isValid(tradeTotalCost)) {
						if (avgCost == Double.MAX_VALUE && (flags & FLAG_AVG_COST_WARNED) == 0) {
							flags |= FLAG_AVG_COST_WARNED;
							Log.warn("AvgCost is not defined in " + this);
						}
						if (Log.isValid(avgCost)) {
							avgCost = (avgCost*totalPosition - SmallTrade.totalCostOf(lastTrade) + tradeTotalCost)/newPosition;
							checkAvgCost(trade);
						}
					}
				}
				updateRemarks(trade);
				break;
			case CLOSING_POSITION_PRESERVING:
				// When sameSize reports that the corrected position differs from the old one, avg
				// cost is taken from the corrected trade alone.
				if (!ExecutionTrade.sameSize(newPosition, totalPosition)) {
					Double tradeTotalCost = trade.totalCost(pnlParams.costBasis());
					if (Log.isValid(tradeTotalCost)) {
						avgCost = tradeTotalCost/trade.size();
						checkAvgCost(trade);
					}
					updateRemarks(trade);
				}
				break;
			case CLOSING_POSITION_REVERSING:
				if (ExecutionTrade.sameSize(newPosition, totalPosition)) {
					Double tradeTotalCost = trade.totalCost(pnlParams.costBasis());
					if (Log.isValid(tradeTotalCost)) {
						avgCost = tradeTotalCost/trade.size();
						checkAvgCost(trade);
					}
					updateRemarks(trade);
				} else
					return false;
				break;
		}
		totalPosition = newPosition;

		// Total cost swaps the old trade's cost for the new one only when both are defined; an
		// undefined total restarts from zero.
		double tradeTotalCost = trade.totalCost(pnlParams.costBasis());
		if (Log.isValid(tradeTotalCost) && Log.isValid(SmallTrade.totalCostOf(lastTrade))) {
			if (!Log.isValid(totalCost)) {
				if ((flags & FLAG_TOTAL_COST_WARNED) == 0) {
					flags |= FLAG_TOTAL_COST_WARNED;
					Log.warn("TotalCost is not defined in " + this);
				}
				totalCost = 0;
			}
			totalCost += tradeTotalCost - SmallTrade.totalCostOf(lastTrade);
		}
		// A further correction with the same key then backs out this version instead of the
		// original one.
		lastTrade = SmallTrade.of(trade, pnlParams);
		changed = isCommissionPending();
		if (changed) 
			Log.debug("PNL: updateTrade: trade=" + trade + ", " + this);
		return true; 
	}
	
	private boolean isClosingSize(ExecutionTrade trade, double position) {
		// A flat position has nothing to close, so any trade counts as opening.
		if (Log.isZero(position))
			return false;
		return !ExecutionTrade.sameSize(position, trade.size());
	}
	
	private boolean isReversing(ExecutionTrade trade) {
		checkTotalPosition();
		return isClosingSize(trade, totalPosition) && Math.abs(totalPosition) < Math.abs(trade.size());
	}
	
	/**
	 * Moves the position by the trade size and adds the trade's total cost, if defined.
	 */
	private void updateTotalCost(ExecutionTrade trade) {
		checkTotalPosition();
		totalPosition += trade.size();
		Double tradeTotalCost = trade.totalCost(pnlParams.costBasis());
		if (Log.isValid(tradeTotalCost)) {
			if (!Log.isValid(totalCost))
				totalCost = 0;
			totalCost += tradeTotalCost;
		}
	}
	
	/**
	 * Weighted average: 100 at 10 plus a trade costing 600 for 50 gives (1000 + 600) / 150 =
	 * 10.667. Reaching zero within 1e-9 makes avg undefined. From flat with an undefined avg, the
	 * avg starts at 0, so the first trade sets it to cost / size.
	 */
	private void updateAvgCost(ExecutionTrade trade) {
		checkTotalPosition();
		double newPosition = totalPosition + trade.size();
		boolean changed;
		if (Log.approxEquals(newPosition, 0, 1e-9)) {
			avgCost = Double.MAX_VALUE;
			updateRemarks(trade);
			changed = isCommissionPending();
		} else {
			Double tradeTotalCost = trade.totalCost(pnlParams.costBasis());
			if (Log.isValid(tradeTotalCost)) {
				if (avgCost == Double.MAX_VALUE && Log.isZero(totalPosition))
					avgCost = 0;
				if (Log.isValid(avgCost)) {
					avgCost = (totalPosition*avgCost + tradeTotalCost)/newPosition;
					checkAvgCost(trade);
				}
				updateRemarks(trade);
				changed = isCommissionPending();
			} else {
				updateRemarks(trade);
				changed = isCommissionPending();
			}
		}
		if (changed)
			Log.debug("PNL: updateAvgCost: trade=" + trade + ", " + this);
	}
	
	private void openPosition(ExecutionTrade trade) {
		// Order matters: updateAvgCost needs the position before the trade, and updateTotalCost
		// then advances it.
		updateAvgCost(trade);
		updateTotalCost(trade);
	}
	
	/**
	 * A closing trade moves the position and total cost but keeps avg cost, except that an exactly
	 * zero position makes it undefined.
	 */
	private void closePositionPreserving(ExecutionTrade trade) {
		boolean changed;
		
		checkTotalPosition();
		
		updateTotalCost(trade);
		if (totalPosition == 0)
			avgCost = Double.MAX_VALUE;
		changed = isCommissionPending();
		if (changed) 
			Log.debug("PNL: processPositionPreservingClosingTrade: trade=" + trade + ", " + this);
	}
	
	/**
	 * A null summary changes nothing; otherwise a valid summary avg cost replaces the computed
	 * one.
	 */
	public synchronized void applySummary(PositionSummary ps) {
		boolean changed;
		if (ps == null) 
			changed = isCommissionPending();
		else {
			if (Log.isValid(ps.avgCost())) {
				avgCost = ps.avgCost();
				ignoreCommissionUpdate = true;
				checkAvgCost(null);
			}
			changed = isCommissionPending();
		}
		if (changed) 
			Log.debug("PNL: updateAvgCost: ps=" + ps + ", " + this);
	}
	
	/**
	 * A null summary always matches; otherwise the positions must agree within 1e-5.
	 */
	public synchronized boolean matchesSummary(PositionSummary ps) {
		if (ps != null)
			checkTotalPosition();
		return ps == null || Log.approxEquals(ps.position(), totalPosition, 1e-5);
	}
	
	// reports once an undefined avg cost, or a zero one where zero prices are not allowed, for an open position
	private synchronized void checkAvgCost(ExecutionTrade trade) {
		// Once one invalid value has been reported, or the position is flat, no check is made.
		if ((flags & FLAG_INVALID_AVG_COST) != 0 || !PriceUtils.isNonZero(totalPosition))
			return;
		if (Log.isValid(avgCost) && (pnlParams.allowsZeroPrice() || !Log.isZero(avgCost)))
			return;
		flags |= FLAG_INVALID_AVG_COST;
		Log.debug("Invalid avgCost in " + this + " after trade: " + trade);
		Log.warn("Invalid avgCost: " + avgCost);
	}
	
	private synchronized void checkTotalPosition() {
		// Only logs, once; the position is left as it is.
		if ((flags & FLAG_TOTAL_POSITION_WARNED) == 0 && !Log.isValid(totalPosition)) {
			flags |= FLAG_TOTAL_POSITION_WARNED;
			Log.warn("Total position is not defined for " + this);
		}
	}
	
	/**
	 * Per-unit commission. Without params, for an excluded instrument or for a fixed commission it
	 * is the absolute total over the size (-12 over 4 gives 3). Otherwise the signed per-unit
	 * value goes through the commission calculator service, and the Price keeps the builder's
	 * details when there are any.
	 */
	public static Price commissionFor(double fillTradeCommissionTotal, double fillSize, PnLInputs pnlParams) {
		Price commissionPerContract = Price.UNDEFINED;
		if (pnlParams == null || EconomicValueContext.isExcluded(pnlParams.instrument()) || pnlParams.instrument().hasFixedCommission()) {
			double commission = Math.abs(fillTradeCommissionTotal)/fillSize;
			commissionPerContract = new Price(commission);
		} else {
			EconomicValueBuilder econValueBuilder = new EconomicValueBuilder();
			econValueBuilder.setValue(fillTradeCommissionTotal/fillSize);
			ClientApp.instance().services().commissionCalculator().calculate(pnlParams.contract(), pnlParams.account(), pnlParams.instrument(), econValueBuilder);
			if (econValueBuilder.hasDetails())
				commissionPerContract = new Price(econValueBuilder);
			else
				commissionPerContract = new Price(econValueBuilder.value());
		}
		
		return commissionPerContract;
	}
	
	/**
	 * Used in warnings and debug traces, and as the name inside the synthetic opening trade's key.
	 */
	@Override
	public String toString() {
		return "AvgCostCalculator avgCost=" + avgCost + " totalPosition=" + 
				totalPosition + " totalCost=" + totalCost + " lastTrade=" +
				lastTrade + " lastTradeType=" + lastTradeType +
				" closingTradePresent=" + closingTradePresent +
				" ignoreCommissionUpdate=" + ignoreCommissionUpdate +
				" pnlParams=" + pnlParams +
				" openingPosition=" + openingPosition;
	}
}
