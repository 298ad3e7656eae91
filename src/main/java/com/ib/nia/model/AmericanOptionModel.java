/*
 * Prices American-exercise options, using the closed-form call and put formulas of PricingFormulas
 * for futures-style premiums when the shared state flags are null, and CacheConfig otherwise. The
 * CacheConfig calls also receive the configured step count, the index flag and the expiry.
 * computeGreeks and both calcPrice overloads read getStateFlags() first. A non-null array skips
 * the volatility and underlying checks, and the two calcPrice overloads then return sigma
 * unchanged. With null flags, a zero sigma or a non-positive underlying routes to the
 * intrinsic-value code of OptionModel. getExpiry substitutes the calendar source's date when no
 * expiry is stored.
 */
package com.ib.nia.model;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.nia.model.data.GreeksData;
import com.ib.nia.service.CalendarSource;

import java.util.GregorianCalendar;
import java.util.Properties;

/**
 * American option model. Futures-style premiums use the closed-form formulas, the others {@link CacheConfig}.
 */
public class AmericanOptionModel extends OptionModel  {
    
    /**
     * Key under which saveProperties writes the index flag; OptionModel.fromProperties reads the
     * same "isidx" key back when the flags are null.
     */
    protected static final String IS_INDEX_PROPERTY = "isidx";
    
    /**
     * Supplies the fallback calendar for getExpiry; fromProperties passes its ControlContext here.
     */
    private final CalendarSource source;
    
    /**
     * Forwarded to every CacheConfig call; not final because setIndex can change it after
     * construction.
     */
    private boolean index;

    /**
     * Step count forwarded to CacheConfig; the two-argument constructor passes 0.
     */
    private final int steps;

    /**
     * Construct an American model.
     * @param source
     * @param index
     */
    public AmericanOptionModel(final CalendarSource source, final boolean index) {
        this(source, index, 0);
    }

    public AmericanOptionModel(final CalendarSource source, final boolean index, final int steps) {
        super();
        // The style starts as AMERICAN, but fromProperties later calls setExStyle with whatever
        // style was saved.
        this.setExStyle(OptionContract.ExStyle.AMERICAN);
        this.index = index;
        this.source = source;
        this.steps = steps;
    }

    @Override
    public AmericanOptionModel clone() {
        // The constructor carries source, index and steps, which copyFrom does not touch; copyFrom
        // then copies the option inputs and results.
        final AmericanOptionModel that = new AmericanOptionModel(this.source, this.index, this.steps);
        that.copyFrom(this);
        return that;
    }

    /**
     * Falls back to the calendar source when no expiry is set.
     */
    @Override
    public GregorianCalendar getExpiry() {
        final int[] arr = getStateFlags();
        final GregorianCalendar expiry = super.getExpiry();
        // With flags set, the stored expiry is returned as is, even when null; otherwise a null
        // expiry is replaced by source.getCalendar().
        final GregorianCalendar calendar = (arr != null) ? (expiry) : (expiry == null) ? (source.getCalendar()) : (expiry);
        return calendar;
    }
    
    @Override
    public void computeGreeks(final double sigma, final GreeksData end) {
        final int[] arr = getStateFlags();
        boolean flag;
        // With null flags, a zero sigma or a non-positive underlying first fills end with the
        // intrinsic greeks, and futures-style premiums then get the closed-form greeks and stop
        // here.
        if (arr == null) {
            if (sigma != 0.0) {
                // Non-positive underlying: fill the intrinsic greeks first.
                if (getUnderlyingPrice() <= 0.0) {
                    calcPrice(end);
                }
            } else {
                calcPrice(end);
            }
            if (isFuturesStyle()) {
                calcPrice(sigma, end);
                return;
            }
            flag = true;
        } else {
            flag = isFuturesStyle();
        }
        // With null flags only non-futures premiums reach this call, and they pass true, matching
        // the !isFuturesStyle() passed in calcPrice(sigma, greeks); with flags set,
        // isFuturesStyle() is passed as is.
        CacheConfig.priceWithGreeks(flag, this.getRight(), steps, this.getSpot(), this.getStrike(), this.getRate(), this.getYield(), this.getTimeToExpiry(), sigma, this.getDividend(), this.index, end,
                this.getExpiry());
    }
    
    @Override
    protected double calcPrice(final double sigma) {
        final int[] arr = getStateFlags();
        if (arr == null) {
            // A NaN underlying fails the <= 0.0 test, so it counts as not expired; for example
            // sigma 0.25 and underlying 100 go on to model pricing, while sigma 0 goes to price().
            final boolean notExpired = (sigma != 0.0 && !(getUnderlyingPrice() <= 0.0));
            if (notExpired) {
                if (isFuturesStyle()) {
                    final Right right = getRight();
                    switch (right) {
                    case CALL:
                        return (PricingFormulas.callPrice(this.getSpot(), this.getPvDividends(), this.getStrike(), this.getRate(), this.getTimeToExpiry(), sigma, this.getYield()));
                    case PUT:
                        return (PricingFormulas.putPrice(this.getSpot(), this.getPvDividends(), this.getStrike(), this.getRate(), this.getTimeToExpiry(), sigma, this.getYield()));
                    default:
                        // NaN for a right other than CALL or PUT.
                        return Double.NaN;
                    }
                }
                return CacheConfig.price(this.getRight(), getExStyle(), steps, this.getSpot(), this.getStrike(), this.getRate(), this.getYield(), this.getTimeToExpiry(), sigma,
                        this.getDividend(), this.index, getExpiry());
            } else {
                // Zero volatility or a non-positive underlying gives the intrinsic value from
                // OptionModel.price().
                return this.price();
            }
        } else {
            // With flags set, the input volatility is returned as the price.
            return sigma;
        }
    }

    @Override
    protected double calcPrice(final double sigma, final GreeksData greeks) {
        final int[] arr = getStateFlags();

        if (arr == null) {
            // getSpot() reads the same underlying price field as getUnderlyingPrice() above.
            if (sigma != 0.0 && !(getSpot() <= 0.0)) {
                if (isFuturesStyle()) {
                    switch (getRight()) {
                    case CALL:
                        return (PricingFormulas.callPriceWithGreeks(this.getSpot(), this.getPvDividends(), this.getStrike(), this.getRate(), this.getTimeToExpiry(), sigma, this.getYield(),
                                greeks));
                    case PUT:
                        return (PricingFormulas.putPriceWithGreeks(this.getSpot(), this.getPvDividends(), this.getStrike(), this.getRate(), this.getTimeToExpiry(), sigma, this.getYield(),
                                greeks));
                    default:
                        return Double.NaN;
                    }
                }
                return CacheConfig.priceWithGreeks(!isFuturesStyle(), this.getRight(), steps, this.getSpot(), this.getStrike(), this.getRate(), this.getYield(), this.getTimeToExpiry(), sigma,
                        this.getDividend(), this.index, greeks, getExpiry());
            }
            // Intrinsic value, with the greeks filled by OptionModel.calcPrice(GreeksData).
            return calcPrice(greeks);
        }
        return sigma;
    }

    public boolean isIndex() {
        return index;
    }
    protected void setIndex(boolean b) {
        this.index = b;
    }

    @Override
    protected void saveProperties(Properties p) {
        super.saveProperties(p);
        // Written after the base keys, so the saved map holds "isidx" next to the OptionModel
        // properties.
        p.setProperty(IS_INDEX_PROPERTY, Boolean.toString(this.index));
    }

    /**
     * Number of steps configured for the instance.
     * @return
     */
    public int getSteps() {
        return steps;
    }


}
