/*
 * Prices European options with the closed-form call and put formulas of PricingFormulas, fed by
 * the spot, dividend present value, strike, rate, time to expiry and yield held in OptionModel.
 * With null state flags, a zero volatility or a non-positive underlying falls back to the
 * intrinsic value. With flags set, both calcPrice overloads return sigma unchanged. computeGreeks
 * routes straight to the greeks-filling overload.
 */
package com.ib.nia.model;

import com.ib.jolt.ref.contract.OptionContract;
import com.ib.nia.model.data.GreeksData;

/**
 * European option model priced with {@link PricingFormulas}.
 */
public class EuropeanOptionModel extends OptionModel {

    public EuropeanOptionModel() {
        // The implicit super() has already built the greeks engine before the style is set.
        setExStyle(OptionContract.ExStyle.EUROPEAN);
    }
    
    @Override
    public EuropeanOptionModel clone() {
        // A fresh instance, then copyFrom copies every option input and result, including a clone
        // of the dividend series.
        EuropeanOptionModel clone = new EuropeanOptionModel();
        clone.copyFrom(this);
        return clone;
    }

    @Override
    public void computeGreeks(final double sigma, final GreeksData end) {
        // The returned price is discarded; only end is filled.
        calcPrice(sigma, end);
    }

    /**
     * @param sigma
     * @return
     */
    @Override
    protected double calcPrice(final double sigma) {
        final int[] arr = getStateFlags();
        if (arr == null) {
            // For example, sigma 0 returns the intrinsic value without greeks; a NaN underlying
            // passes this test and is priced by the formulas.
            if (sigma == 0.0 || this.getUnderlyingPrice() <= 0.0) {
                return price();
            }
            switch (this.getRight()) {
            case CALL:
                return (PricingFormulas.callPrice(this.getSpot(), this.getPvDividends(), this.getStrike(), this.getRate(), this.getTimeToExpiry(), sigma, this.getYield()));
            case PUT:
                return (PricingFormulas.putPrice(this.getSpot(), this.getPvDividends(), this.getStrike(), this.getRate(), this.getTimeToExpiry(), sigma, this.getYield()));
            default:
                return Double.NaN;
            }
        }
        return sigma;
    }

    /**
     * @param sigma
     * @param greeks
     * @return price
     */
    @Override
    protected double calcPrice(final double sigma, final GreeksData greeks) {
        final int[] arr = getStateFlags();
        if (arr == null) {
            // getSpot() reads the same field as getUnderlyingPrice(); the fallback fills greeks
            // with intrinsic values.
            if (sigma == 0.0 || getSpot() <= 0.0) {
                return calcPrice(greeks);
            }

            switch (this.getRight()) {
            case CALL:
                return (PricingFormulas.callPriceWithGreeks(this.getSpot(), this.getPvDividends(), this.getStrike(), this.getRate(), this.getTimeToExpiry(), sigma, this.getYield(),
                        greeks));
            case PUT:
                return (PricingFormulas.putPriceWithGreeks(this.getSpot(), this.getPvDividends(), this.getStrike(), this.getRate(), this.getTimeToExpiry(), sigma, this.getYield(),
                        greeks));
            default:
                // NaN for a right other than CALL or PUT; the greeks are left untouched.
                return Double.NaN;
            }
        }
        return sigma;
    }

}
