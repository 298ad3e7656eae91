/*
 * Tracks profit and loss for a position in one contract: unrealized PnL and its percentage,
 * today's daily PnL and total daily PnL, and the same figures for an optional backout position.
 * The constructor and setPosition rebuild every figure through calculateFromScratch from the
 * supplied total and average cost. calculateBackOutValue does the same for the backout side, and
 * both paths end in calculateBackOutDailyPnl. Most PnL getters pass the new market price to
 * updateMarketPrice, which shifts the stored figures by the price change instead of recomputing
 * them. Double.MAX_VALUE is the no-value result throughout: it is the initial value of several
 * fields and what getters return when inputs are unusable.
 */
package talrenex;

import brokerage.PnLInputs;
import brokerage.PriceUtils;
import feature.combo.position.ComboPositionAggregation;
import jclient.ClientApp;
import talrenex.calc.CalcInput;
import talrenex.calc.PriceSource;
import jutils.Log;

/**
 * Keeps the PnL values of a position in one contract, identified by its conid.
 */
public class PnLCalculator {
	/**
	 * Looked up on each call, so settings and feature switches are read from the current ClientApp
	 * instance.
	 */
	private static ClientApp app() {
		return ClientApp.instance();
	}

	/**
	 * Bits of flags: FLAG_DIRTY turns on the PNL log lines, and FLAG_ABORTED records that
	 * calculateFromScratch once refused to run.
	 */
	private static final byte FLAG_DIRTY= 1;
	private static final byte FLAG_ABORTED= 2;

	/**
	 * Supplies the opening position, the backout opening position, the position multiplier and the
	 * backout opening cost; it is also added to CalcInput as a source when a valid total daily PnL
	 * is returned.
	 */
	private final PriceSource calculator;
	/**
	 * Read once from the calculator in the constructor and subtracted from totalCost in today's
	 * daily PnL; when it is zero, the total daily PnL is set equal to today's.
	 */
	private final double multiplier;
	private final PnLInputs contract;
	/** This is receiving real price */
	private double marketPrice;

	/** This is cost of currently held position */
	private double positionCost;

	/** Current position on account. */
	private double position;

	/**
	 * Moved incrementally by updateMarketPrice and reset by calculateFromScratch.
	 */
	private double unrealizedPnl;

	private double totalDailyPnl;
	private double todaysDailyPnl;
	private double unrealizedPnlPercentage;

	// values for backout position if set
	private double backoutPosition= Double.MAX_VALUE;
	private double backoutPositionCost;
	private double backoutUnrealizedPnl= Double.MAX_VALUE;
	private double backoutUnrealizedPnlPercentage;

	/**
	 * Filled lazily by calculateBackOutDailyPnl from the calculator; while it is unusable, no
	 * backout daily PnL is computed.
	 */
	private double openingPositionCost= Double.MAX_VALUE;
	private double backoutTotalDailyPnl= Double.MAX_VALUE;
	private double backoutTodaysDailyPnl= Double.MAX_VALUE;

	private double totalCost= Double.MAX_VALUE;
	private double averageCost= Double.MAX_VALUE;

	/**
	 * Read only by the backout daily PnL log line.
	 */
	private int conid= -1;

	private byte flags;

	public PriceSource getCalculator() {
		return calculator;
	}

	/**
	 * Every field is set before calculateFromScratch because it reads position, contract,
	 * calculator, multiplier and conid; marketPrice is still 0 here, so the first figures are
	 * against a zero price until a getter supplies one.
	 */
	public PnLCalculator(double openingPosition, double totalCost,
			double averageCost, PriceSource calculator, PnLInputs contract, int conid) {
		position= openingPosition;
		this.contract= contract;
		this.calculator= calculator;
		this.multiplier= calculator.positionMultiplier(contract);
		// Verbose PNL logging follows the app setting and stays off when ClientApp is not yet
		// initialized.
		setDirty(ClientApp.isInitialized() && ClientApp.instance().settings().isPnlLogging());
		this.conid= conid;
		calculateFromScratch(totalCost, averageCost);
	}

	/**
	 * When ControlFlags.state() is 0, true sets the dirty bit and false clears it, returning early
	 * if it is already clear; in any other state the bit is flipped whatever the argument.
	 */
	public void setDirty(boolean dirty) {
		if (ControlFlags.state() == 0) {
			if (dirty) {
				flags |= FLAG_DIRTY;
				return;
			}
			if (!isDirty())
				return;
		}
		flags^= FLAG_DIRTY;
	}

	private boolean isDirty() {
		return (flags & FLAG_DIRTY) != 0;
	}

	/**
	 * Example: with position 10 and priceFactor 1, a move from 100 to 101 adds 10 to
	 * unrealizedPnl. An unchanged price, or one that Log.isValid rejects, leaves every figure as
	 * it is.
	 */
	private synchronized void updateMarketPrice(double newMarketPrice) {
		if (marketPrice == newMarketPrice)
			return;
		if (!Log.isValid(newMarketPrice))
			return;
		double deltaPrice= newMarketPrice - marketPrice;
		marketPrice= newMarketPrice;
		double delta= position * deltaPrice * contract.priceFactor();
		unrealizedPnl+= delta;
		// Today's PnL moves only with the part of the position changed since the opening position:
		// opening 6 and position 10 give 4 × deltaPrice × factor.
		todaysDailyPnl+= getPriceDiff() * deltaPrice * contract.priceFactor();
			
		// A zero multiplier makes the total equal to today's figure, and an invalid opening marks
		// the total as MAX_VALUE.
		if (Log.isZero(multiplier)) {
			totalDailyPnl= todaysDailyPnl;
		} else if (isOpeningValid()) {
			totalDailyPnl+= delta;
		} else {
			totalDailyPnl= Double.MAX_VALUE;
		}

		updateUnrealizedPercentage();

		// Backout figures move only after calculateBackOutValue has set a backout position.
		if (PriceUtils.isSet(backoutPosition)) {
			double backoutDelta= backoutPosition * deltaPrice * contract.priceFactor();

			if (app().features().backoutDailyPnlEnabled()) {
				if (Log.isValid(this.backoutTodaysDailyPnl)) {
					this.backoutTodaysDailyPnl+= getBackoutPriceDiff()
							* deltaPrice * contract.priceFactor();
					if (Log.isZero(openingPositionCost)) {
						backoutTotalDailyPnl= this.backoutTodaysDailyPnl;
					} else if (isBackoutValid() && 
							Log.isValid(backoutTodaysDailyPnl)) {
						backoutTotalDailyPnl += backoutDelta;
					} else {
						backoutTotalDailyPnl = Double.MAX_VALUE;
					}	 
				}
			}
			// An unusable backout unrealized PnL is left as it is, and it is logged as an error
			// unless the backout position is zero.
			if (Log.isValid(backoutUnrealizedPnl)) {
				backoutUnrealizedPnl+= backoutDelta;
				updateBackoutPercentage();
			} else if (PriceUtils.isZero(backoutPosition)) {
				// no warnings for zero backout position
			} else {
				Log.error("UnrealizedPnLCalculator backout set:"
						+ backoutPosition + " but no unrealizedPnL:"
						+ unrealizedPnl + " cost:" + positionCost);
			}
		}

		if (isDirty())
			Log.info("PNL: incrementallyUpdate: newMonetaryMarketPrice="
					+ newMarketPrice + ", " + this);
	}

	/**
	 * The position must be assigned first because calculateFromScratch reads it.
	 */
	public void setPosition(double position, double totalCost, double averageCost) {
		this.position= position;
		calculateFromScratch(totalCost, averageCost);
	}

	private synchronized void calculateFromScratch(
			double totalCost, double averageCost) {
		// The check runs only while FLAG_ABORTED is clear: a nonzero position with an unusable
		// total or average cost sets the flag and leaves all figures untouched, and later calls
		// skip the check.
		if ((flags & FLAG_ABORTED) == 0) {
			if (PriceUtils.isNonZero(position) && 
					!(Log.isValid(totalCost) && 
							Log.isValid(averageCost))) {
				flags |= FLAG_ABORTED;
				Log.warning("Calculation is aborted because of undefined cost for "
						+ this);
				return;
			}
		}
		this.totalCost= totalCost;
		this.averageCost= averageCost;

		if (Log.isValid(averageCost)) {
			// Example: position 10 at averageCost 95 gives positionCost 950; at market 100 with
			// factor 1, unrealizedPnl is 1000 − 950 = 50.
			positionCost= position * averageCost;
			unrealizedPnl= position * marketPrice * contract.priceFactor()
					- positionCost;
			updateUnrealizedPercentage();
		} else {
			unrealizedPnl= 0;
			unrealizedPnlPercentage= Double.MAX_VALUE;
		}

		// Example: opening 6, position 10, market 100, factor 1, totalCost 420 and multiplier 20
		// give 400 − 400 = 0.
		todaysDailyPnl= getPriceDiff() * marketPrice * contract.priceFactor()
				- (totalCost - multiplier);
		
		if (Log.isZero(multiplier)) {
			totalDailyPnl= todaysDailyPnl;
		} else if (isOpeningValid()) {
			totalDailyPnl= position * marketPrice * contract.priceFactor() - totalCost;
		} else {
			totalDailyPnl= Double.MAX_VALUE;
		}

		if (isDirty())
			Log.info("PNL: calculateFromScratch: totalCost=" + totalCost + " avgCost="
					+ averageCost + ", " + this);
		// The backout daily figures use the totalCost and averageCost just stored, so they are
		// refreshed after them.
		calculateBackOutDailyPnl();
	}

	/**
	 * A backout position that is not set, or an unusable average cost, gives a backout unrealized
	 * PnL of zero and a percentage of MAX_VALUE.
	 */
	public void calculateBackOutValue(double backoutPosition,
			double backoutAverageCost) {
		this.backoutPosition= backoutPosition;
		backoutPositionCost= PriceUtils.isSet(backoutPosition) ? 
				(Log.isValid(backoutAverageCost) ? 
						backoutPosition * backoutAverageCost :
				Double.MAX_VALUE) :
					Double.MAX_VALUE;
		if (PriceUtils.isSet(backoutPosition)
				&& Log.isValid(backoutAverageCost)) {
			backoutPositionCost= backoutPosition * backoutAverageCost;
			backoutUnrealizedPnl= backoutPosition * marketPrice
					* contract.priceFactor() - backoutPositionCost;
			updateBackoutPercentage();
		} else {
			backoutUnrealizedPnl= 0;
			backoutUnrealizedPnlPercentage= Double.MAX_VALUE;
		}
		if (isDirty())
			Log.info("PNL: calculateBackOutValue: backoutPosition="
					+ backoutPosition + " backoutAverageCost="
					+ backoutAverageCost + ", " + this);
		calculateBackOutDailyPnl();
	}

	/**
	 * Returns without any change when no backout position is set or the backout daily PnL feature
	 * is off.
	 */
	public void calculateBackOutDailyPnl() {
		if (!PriceUtils.isSet(backoutPosition))
			return;

		if (!app().features().backoutDailyPnlEnabled())
			return;

		// openingPositionCost is fetched only until a usable value has been kept.
		if (!Log.isDefined(openingPositionCost)) {
			double backoutOpeningPositionCost= calculator.backoutOpeningPositionCost(contract);
			if (Log.isValid(backoutOpeningPositionCost)) {
				openingPositionCost= backoutOpeningPositionCost;
			}
		}

		double backoutTotalCost;
		// Example: totalCost 1000, position 10 and averageCost 98 give (100 − 98)/98 ≈ 0.02 < 0.1,
		// so a backout of 4 gets 4 × 1000/10 = 400; with averageCost 80 the gap is 0.25, so it
		// gets 4 × 80 = 320.
		if (Log.isValid(totalCost) && Log.isValid(averageCost)) {
			// total cost close to the average cost: scale it by the backout share
			if (Math.abs((totalCost / position - averageCost) / averageCost) < 0.1)
				backoutTotalCost= backoutPosition * totalCost / position;
			else if (!Log.isZero(totalCost)) {
				backoutTotalCost= backoutPosition * averageCost;
			} else
				backoutTotalCost= backoutPosition * totalCost / position;
		} else 
			backoutTotalCost= Double.MAX_VALUE;

		
		// Both costs must be usable before any backout daily figure changes.
		if (!Log.isValid(openingPositionCost)) 
			return;
		if (!Log.isValid(backoutTotalCost))
			return;
		backoutTodaysDailyPnl= getBackoutPriceDiff() * marketPrice
				* contract.priceFactor() - (backoutTotalCost - openingPositionCost);

		if (Log.isZero(openingPositionCost))
			backoutTotalDailyPnl= backoutTodaysDailyPnl;
		else if (isBackoutValid())
			backoutTotalDailyPnl= backoutPosition * marketPrice * contract.priceFactor()
					- backoutTotalCost;
		else
			backoutTotalDailyPnl= Double.MAX_VALUE;
		if (isDirty())
			Log.info("PNL: calculateBackOutDailyPnL for conid=" + conid + ": backoutOpeningPositionCost="
					+ openingPositionCost + ", backoutTotalCost="
					+ backoutTotalCost + ", backoutTodaysDailyPnl="
					+ backoutTodaysDailyPnl + ", backoutTotalDailyPnl="
					+ backoutTotalDailyPnl);
	}

	/**
	 * Math.abs keeps the sign of the PnL: unrealized 50 on a positionCost of −1000 gives 5. A zero
	 * cost or a non-finite result gives MAX_VALUE.
	 */
	private void updateUnrealizedPercentage() {
		unrealizedPnlPercentage= Log.isZero(positionCost) ? Double.MAX_VALUE
				: unrealizedPnl * 100 / Math.abs(positionCost);
		if (Double.isInfinite(unrealizedPnlPercentage)
				|| Double.isNaN(unrealizedPnlPercentage))
			unrealizedPnlPercentage= Double.MAX_VALUE;
	}

	private void updateBackoutPercentage() {
		backoutUnrealizedPnlPercentage= Log.isZero(backoutPositionCost) ?
				Double.MAX_VALUE : backoutUnrealizedPnl * 100
				/ Math.abs(backoutPositionCost);
		if (Log.isValid(backoutUnrealizedPnlPercentage))
			return;
		backoutUnrealizedPnlPercentage= Double.MAX_VALUE;
	}

	/**
	 * True when the contract's reference value is valid or the calculator's opening position is
	 * zero.
	 */
	private final boolean isOpeningValid() {
		return Log.isValid(contract.referenceValue()) ? true :
			Log.isZero(calculator.openingPosition()) ? true : false;
			
	}
	private final boolean isBackoutValid() {
		return Log.isValid(contract.referenceValue()) ? true :
			Log.isZero(calculator.backoutOpeningPosition()) ? true : false;
	}

	/* Position change against the calculator's opening position */
	private double getPriceDiff() {
		return position - calculator.openingPosition();
	}

	/* Backout position change against the calculator's backout opening position */
	private double getBackoutPriceDiff() {
		return backoutPosition - calculator.backoutOpeningPosition();
	}

	/**
	 * Outside ControlFlags state 0, the price is neither checked nor applied, and the stored
	 * values are returned. BACKOUT with a set backout position answers from the backout figures (0
	 * when flat); otherwise a flat position gives MAX_VALUE.
	 */
	public double getUnrealizedPnl(double newMonetaryMarketPrice,
			ComboPositionAggregation aggregation) {
		if (ControlFlags.state() == 0) {
			if (!Log.isPriceValid(newMonetaryMarketPrice))
				return Double.MAX_VALUE;
			updateMarketPrice(newMonetaryMarketPrice);
		}

		if (aggregation == ComboPositionAggregation.BACKOUT) {
			if (PriceUtils.isSet(backoutPosition)) {
				return PriceUtils.isZero(this.backoutPosition) ?
						0 : backoutUnrealizedPnl;
			}
		}

		return PriceUtils.isZero(this.position) ? Double.MAX_VALUE
				: unrealizedPnl;
	}

	/**
	 * Returns MAX_VALUE when the price or the opening is invalid. A flat position's value goes
	 * through ContractPnLCalc.closedPositionValue, and a usable result registers the calculator
	 * with a calcInput that is not complete.
	 */
	public double getTotalDailyPnl(double newMonetaryMarketPrice, CalcInput calcInput) {
		if (!Log.isPriceValid(newMonetaryMarketPrice) || !isOpeningValid())
			return Double.MAX_VALUE;

		updateMarketPrice(newMonetaryMarketPrice);

		final double result= PriceUtils.isZero(this.position) ?
				ContractPnLCalc.closedPositionValue(totalDailyPnl)
				: totalDailyPnl;
		if (Log.isValid(result) && !CalcInput.isComplete(calcInput))
			calcInput.addSource(calculator);
		return result;
	}

	public double getBackoutTotalDailyPnl(double newMonetaryMarketPrice, CalcInput calcInput) {
		if (!Log.isPriceValid(newMonetaryMarketPrice) || !isBackoutValid())
			return Double.MAX_VALUE;
		updateMarketPrice(newMonetaryMarketPrice);
		final double result=
				PriceUtils.isZero(this.backoutPosition) ? ContractPnLCalc
						.closedPositionValue(backoutTotalDailyPnl)
						: backoutTotalDailyPnl;
		if (Log.isValid(result) && 
				!CalcInput.isComplete(calcInput))
			calcInput.addSource(calculator);
		return result;
	}

	/**
	 * Unlike the total, this does not depend on isOpeningValid and registers no source.
	 */
	public double getTodaysDailyPnl(double newMonetaryMarketPrice) {
		if (!Log.isPriceValid(newMonetaryMarketPrice))
			return Double.MAX_VALUE;
		updateMarketPrice(newMonetaryMarketPrice);
		return Log.isZero(this.position) ?
				ContractPnLCalc.closedPositionValue(todaysDailyPnl) : todaysDailyPnl;
	}

	public double getBackoutTodaysDailyPnl(double newMonetaryMarketPrice) {
		if (!Log.isPriceValid(newMonetaryMarketPrice))
			return Double.MAX_VALUE;
		updateMarketPrice(newMonetaryMarketPrice);
		return Log.isZero(this.backoutPosition) ?
				ContractPnLCalc
				.closedPositionValue(backoutTodaysDailyPnl)
				: backoutTodaysDailyPnl;
	}

	public double getUnrealizedPnlPercentage(double newMonetaryMarketPrice, 
			ComboPositionAggregation aggregation) {
		if (ControlFlags.state() == 0) {
			if (!Log.isPriceValid(newMonetaryMarketPrice))
				return Double.MAX_VALUE;
			updateMarketPrice(newMonetaryMarketPrice);
		}

		if (aggregation == ComboPositionAggregation.BACKOUT) {
			if (PriceUtils.isSet(backoutPosition)) {
				return PriceUtils.isZero(this.backoutPosition) ? 
						0 : backoutUnrealizedPnlPercentage;
			}
		}
		return PriceUtils.isZero(this.position) 
				? ContractPnLCalc.closedPositionValue(unrealizedPnlPercentage)
				: unrealizedPnlPercentage;
	}

	/**
	 * Values print in this order: calculator, multiplier, marketPrice, positionCost, position,
	 * then the PnL figures; this text goes into the PNL log lines.
	 */
	@Override
	public String toString() {
		return String.format("m_openingPosition = %s m_openingPositionCost = %s m_marketPrice = %s "
				+ "m_unrealizedPositionsCost = %s m_position = %s m_unrealizedPnl = %s m_totalDailyPnl = %s m_todaysDailyPnl = %s "
				+ "m_unrealizedPnlPercentage = %s m_backoutTotalDailyPnl = %s m_backoutTodaysDailyPnl = %s ",
				calculator, multiplier, marketPrice, positionCost, position,
				unrealizedPnl, totalDailyPnl, todaysDailyPnl,
				unrealizedPnlPercentage, backoutTotalDailyPnl, backoutTodaysDailyPnl);
	}
}
