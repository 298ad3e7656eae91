package talrenex;

import feature.combo.position.ComboPositionAggregation;
import feature.pnl.PnLContext;

import brokerage.PriceUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jcolumn.portfolio.PositionView;

import jclient.Instrument2;

import talrenex.calc.CalcInput;
import talrenex.calc.Price;

import jutils.Log;

import portfolio.PortfolioRecord;

import twslaunch.jutils.MessageWriter;

/**
 * A position that sums the values of several legs sharing one conid.
 */
class AggregatedPosition implements AccountPosition {

	/**
	 * Every leg is expected to share this conid; getInstrument and getFirstLegValue read
	 * legs.get(0), so the list must not be empty.
	 */
	final PositionOwner owner;

	private final int conId;
	
    private final List<ContractPnLCalc> legs;


    @Override public int getConId() {
		return conId;
	}

	@Override public Instrument2 getInstrument() {
    	return legs.get(0).getInstrument();
    }

    @Override public boolean isAggregated() {
    	return true;
    }

	/**
	 * The list is kept as passed, not copied, so later changes by the caller show through here.
	 */
	public AggregatedPosition(PositionOwner owner, int conId, List legs) {
		this.owner = owner;
		this.conId = conId;
		this.legs = legs;
	}

    /**
     * Get the trade records of all legs, sorted.
     */
    @Override public List<TradeRecord> getPositions() {
    	// Each leg's records are collected first so the merged list can be sized exactly to the
    	// total count.
    	List lists = new ArrayList<List>(legs.size());
    	int transactionCount = 0;
    	for (ContractPnLCalc leg : legs) {
    		List myTrans = leg.getPositions();
    		transactionCount += myTrans.size();
    		lists.add(myTrans);
    	}
    	List list = new ArrayList<TradeRecord>(transactionCount);
    	for (List myTrans : ((List<List>)lists)) {
    		list.addAll(myTrans);
    	}
    	// Sorting uses the records' natural ordering, so every element must be Comparable with the
    	// others.
    	Collections.sort(list);
    	return list;
    }

	
	
	/**
	 * Double.MAX_VALUE means "no average" and is returned when the net position is zero or the
	 * total cost is invalid. For example, a cost of 1500 over a position of 10 gives 150.
	 */
	private double computeAveragePrice() {
		double costWithoutCommission = getTotalCost();
		double extQ = getPosition();
		if (extQ == 0)
			return Double.MAX_VALUE;
		return Log.isValid(costWithoutCommission) ? costWithoutCommission / extQ : Double.MAX_VALUE; 
	}

	/**
     * Return the price derived from the average cost and the first leg's multiplier.
     */
    @Override public Price priceFor(ComboPositionAggregation combos) {
    	final double firstLeg = getFirstLegValue();
    	final double averagePriceWithoutCommission = computeAveragePrice();
    	// Either a missing average or a missing first-leg multiplier gives Price.EMPTY.
    	if (!Log.isValid(averagePriceWithoutCommission) || firstLeg == Double.MAX_VALUE)
    		return Price.EMPTY;
    	return AvgCostPnlCalculator.commissionFor( averagePriceWithoutCommission, firstLeg, null);
    }
    
    /**
     * Return our average Price.
     */
    @Override public Price priceWithView(ComboPositionAggregation combos, PositionView av) {
        double acost = computeAveragePrice();
        return Log.isValid(acost) ? new Price(acost) : Price.EMPTY ;
    }
    

    private double getFirstLegValue() {
    	return legs.get(0).getMultiplier();
    }

    /**
     * Find the VALUE for this group.
     *
     * @param qty the quantity to assume
     * @param cisProfileInfo passed along to each leg's value calculation
     */
	private double sumLegValue(double qty, CalcInput cisProfileInfo, ComboPositionAggregation apx) {
		return sumLegs(true, new CalcLegValue(this, qty, cisProfileInfo));
	}
	
	/**
	 * Alternative VALUE calculation summed over the legs.
	 */
	private double sumLegValueAlt(double qty, CalcInput cisProfileInfo, ComboPositionAggregation apx) {
		return sumLegs(true, new CalcLegAltValue(this, qty, cisProfileInfo));
	}

    /**
     * The apx argument is not passed on; every leg is valued with ComboPositionAggregation.NONE.
     */
    @Override public double getValueFor(double qty, boolean replaceUsePriceValue, CalcInput cis, ComboPositionAggregation apx, PnLContext binder) {
        return replaceUsePriceValue ? sumLegValueAlt(qty, cis, ComboPositionAggregation.NONE) : sumLegValue(qty, cis, ComboPositionAggregation.NONE);
    }

    /**
     * Return the net value summed over the legs.
     */
    @Override public double getNetValue() {
        return sumLegs(true, new LegNetValue(this));
    }



    /**
     * Return the net position.
     */
    @Override public double getPosition() {
        return sumLegs(true, new LegNetPosition(this));
    }

    /**
     * Return the net position.
     */
    @Override public double getPositionFor(ComboPositionAggregation apx) {
        return getPosition();
    }

    /**
     * Return the net UNREALIZED P&L.
     */
    @Override public double getUnrealizedPnl() {
        return sumLegs(true, new LegUnrealizedPnl(this));
    }

    /**
     * Return the net REALIZED P&L.
     */
    @Override public double getRealizedPnl() {
        return sumLegs(true, new LegRealizedPnl(this));
    }
    
    @Override public double getDelta() {
    	return sumLegs(true, new LegDelta(this));
    }

    @Override public double getGamma() {
    	return sumLegs(true, new LegGamma(this));
    }

    @Override public double getVega() {
        return sumLegs(true, new LegVega(this));
    }

    /**
     * Return TRUE if any leg of this aggregate position is still open.
     */
    @Override public boolean hasOpenLeg() {
    	for (ContractPnLCalc leg : legs) {
    		if (leg.hasOpenLeg()) return true;
    	}
    	return false;
    }

    /**
     * Sum of the legs' averages; undefined when the sum is zero.
     */
    @Override public double getAverageFor(ComboPositionAggregation method) {
        // assumeLeg is false here, so a zero sum is reported as Double.MAX_VALUE.
        return sumLegs(false, new LegPositionValue(this));
    }

    /**
     * Sum of the market values of the legs.
     */
    @Override public double getMarketValue() {
    	return sumLegs(true, new LegMarketValue(this));
    }

    /**
     * Sum the specified TAG over all elements.
     */
    @Override public double sumByCode(char code) {
        return sumLegs(true, new LegCodeSum(this, code));
    }

    /**
     * Sum the specified TAG over all elements, using the legs' alternative sum.
     */
    @Override public double sumByCodeAlt(char code) {
        return sumLegs(true, new LegCodeSumAlt(this, code));
    }
    
    @Override public double getTheta() {
        return sumLegs(true, new LegTheta(this));
	}

	/**
     * Get the dollars for all trades.
     */
    private double getTotalCost() {
        return sumLegs(true, new LegTotalCost(this));
    }


    /**
     * Return the change against the given basis, summed over all legs.
     */
    @Override public double getPercentChange(double basis, ComboPositionAggregation combos) {
    	return sumLegs(false, new LegPercentChange(this, basis));
    }


    /**
     * Return the change as a percentage of price times position times
     * the first leg's multiplier.
     */
    @Override public double getPercentOf(double priceBasis, ComboPositionAggregation combos) {
        final double chg = getPercentChange(priceBasis, ComboPositionAggregation.NONE);
        final Price price = priceFor(ComboPositionAggregation.NONE);
        final double myQty = getPosition();
        final double lev = getFirstLegValue();

        // A missing value in any input makes the whole percentage Double.MAX_VALUE.
        if (chg == Double.MAX_VALUE || price.getValue() == Double.MAX_VALUE
                || myQty == Double.MAX_VALUE || lev == Double.MAX_VALUE)
            return Double.MAX_VALUE;

        // Example: change 50, price 2.5, quantity 10 and multiplier 100 give a base of 2500 and a
        // result of 2. Because the base is taken as an absolute value, the sign follows the
        // change.
        final double base = price.getValue() * myQty * lev;
        // A zero base would divide by zero, so it is reported as Double.MAX_VALUE.
        if (Log.isZero(base)) return Double.MAX_VALUE;
        return chg * 100 / Math.abs(base);
    }

    /**
     * Sum the function over all legs, skipping legs without a value.
     * Unless assumeLeg is set, a zero total is reported as Double.MAX_VALUE.
     */
    private double sumLegs(boolean assumeLeg, LegValueFunction func) {
	    // The total starts at the MAX_VALUE marker, so with no legs, or no leg that has a value,
	    // the result is MAX_VALUE rather than 0.
	    double total = Double.MAX_VALUE;
        for (ContractPnLCalc leg : legs) {
        	double x = func.valueOf(leg);
        	if (x == Double.MAX_VALUE)
        		continue;
        	// The first leg that has a value resets the marker to 0 before adding. For legs of 5,
        	// MAX_VALUE and -5, the sum is 0; without assumeLeg it becomes MAX_VALUE.
        	if (total == Double.MAX_VALUE)
        		total = 0;
        	total += x;
        }
        if (assumeLeg) return total;
        if (Log.isZero(total)) return Double.MAX_VALUE;
        return total;
    }

    /**
     * Write a debugging description of the group and its legs.
     */
    @Override public void dump(MessageWriter output) {
        output.write("Aggregated group   conid=" + conId + "  position=" + getPosition());
        for (ContractPnLCalc leg : legs) {
        	leg.dump(output);
        }
    }


    @Override public PortfolioRecord toTradeRecord() {
        // No record is built when the instrument is empty; callers get null.
        if (! Instrument2.isEmpty(getInstrument())) {
            final PriceUtils pos = new PriceUtils(owner.getAccount(), conId);
            pos.setPosition(getPosition());
            pos.setInstrument(getInstrument());
            return pos;
        }
        return null;
    }

    @Override public PositionMap toPositionMap() {
        final PositionMap map = new PositionMap(owner.getAccount());
        for (ContractPnLCalc leg : legs) {
        	map.add(leg.getContract().getKey(), leg.getPosition());
        }
        return map;
    }

	@Override public PositionView getPositionView() {
		return PositionView.TRADES;
	}
}
