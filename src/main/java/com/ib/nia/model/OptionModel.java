/*
 * Holds the inputs and results of one option valuation, along with intrinsic-value and payoff
 * helpers: underlying, strike, rate, yield, dividends, time to expiry, right, exercise and premium
 * style, model volatility and price. Subclasses fall back to these helpers at zero volatility.
 * updateState calls the abstract calcPrice overloads at modelVol and stores modelPrice, creating
 * fresh greeks in mode 1. saveProperties and fromProperties convert the model to and from a
 * Properties map, and fromProperties picks EuropeanOptionModel or AmericanOptionModel by the saved
 * style. Nearly every method reads the static state flags of PricingModel, and a non-null array
 * sends it down a separate branch.
 */
package com.ib.nia.model;

import static java.lang.Math.abs;
import static java.lang.Math.exp;
import static java.lang.Math.max;
import static java.lang.Math.min;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.PremiumType;
import com.ib.jolt.ref.contract.OptionContract.Right;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.jolt.util.PropertiesUtils;
import com.ib.nia.control.ControlContext;
import com.ib.nia.model.data.GreeksData;

import java.text.ParseException;
import java.util.GregorianCalendar;
import java.util.Properties;

public abstract class OptionModel extends PricingModel {
    
    /**
     * Always false; isFuturesStyle returns FLAG or !FLAG, so false or true.
     */
    private static final boolean FLAG = false;
    
    /**
     * Dividend series used in the pricing. May be null.
     */
    private DividendSeries dividend;

    /**
     * NaN until setUnderlying is called, and again after reset.
     */
    private double underlyingPrice = Double.NaN;

    private ContractID contractId = ContractID.INVALID_CONID;

    private double optionPrice = Double.NaN;
    private double strike = Double.NaN;
    private double timeToExpiry = Double.NaN;
    /**
     * Zero rather than NaN, so discountedValue works before dividends are configured.
     */
    private double pvDividends = 0;

    private double yield = 0;
    private double rate = Double.NaN;

    private ExStyle exStyle = ExStyle.EUROPEAN;

    private Right right = Right.CALL; // Default is CALL.

    /**
     * A null premium type counts as not futures-style.
     */
    private PremiumType premiumType = null;

    /**
     * Null by default; AmericanOptionModel.getExpiry substitutes the calendar source's date when
     * this is null.
     */
    private GregorianCalendar expiry = null;

    private double modelVol = Double.NaN;
    private double modelPrice = Double.NaN;

    /**
     * Built once per instance around an adapter on this model; copyFrom and reset leave it in
     * place.
     */
    private final GreeksEngine greeksEngine;

    /**
     * Replaced by updateState in mode 1, deep-built in copyFrom, and set to null by reset.
     */
    private GreeksData greeks;

    public OptionModel() {
        super(ModelCalculator.ModelType.OPT);

        // The adapter receives this before the subclass constructor has run.
        final OptionModelAdapter adapter = new OptionModelAdapter(this);
        this.greeksEngine = new GreeksEngine(adapter);
    }
    
    // ~ Pricing Functions /.

    protected abstract double calcPrice(double sigma);

    /**
     * @param sigma
     * @param greeks
     * @return
     */
    protected abstract double calcPrice(double sigma, GreeksData greeks);

    public abstract void computeGreeks(double sigma, GreeksData greeks);

    /**
     * @return The intrinsic value of the option.
     */
    public double price() {
        // The cast selects the GreeksData overload rather than the abstract calcPrice(double).
        return calcPrice((GreeksData) null);
    }

    /**
     * Returns the intrinsic value and, if given, fills the greeks of that value.
     */
    public double calcPrice(GreeksData otherGreeks) {
        final int[] arr = getStateFlags();

        final double intrinsicValue = intrinsicValue();

        if (otherGreeks == null) {
            return intrinsicValue;
        }
        // Strike discounted at the rate.
        final double _X = this.strike * exp(-this.rate * this.timeToExpiry);

        // Yield discount factor e^(-qT), or exactly 1 when the yield is zero; with flags set it is
        // exp(0) = 1. For q = 0.02 and T = 0.5 it is about 0.990.
        final double spare = (arr == null) ? ((this.yield == 0.0) ? (1.0) : (exp(-this.yield * this.timeToExpiry))) : exp(this.yield * 0.0);

        // Intrinsic value has no curvature or volatility exposure, so gamma and vega are zero on
        // every path.
        otherGreeks.setGamma(0.0);
        otherGreeks.setVega(0.0);
        if (arr == null) {
            if (intrinsicValue > 0.0) {
                if (OptionContract.Right.CALL.equals(this.right)) {
                    // In-the-money call: delta is the yield discount factor and theta is per day.
                    // For S 110, X 100, r 0.05, q 0, T 1 this gives (0 - 0.05 * 95.12) / 365,
                    // about -0.0130.
                    otherGreeks.setDelta(spare);
                    otherGreeks.setTheta((this.yield * this.underlyingPrice * spare - this.rate * _X) / 365.0);
                    return intrinsicValue;
                }
                // In-the-money put: delta is minus the discount factor, and theta is zero.
                otherGreeks.setDelta(-spare);
                otherGreeks.setTheta(0.0);
                return intrinsicValue;
            }
            // Rho is zeroed only when out of the money with null flags; otherwise it keeps
            // whatever the caller's object held.
            otherGreeks.setRho(0.0);
        }
        otherGreeks.setTheta(0.0);
        return intrinsicValue;
    }
   
    /**
     * Recomputes the model price at the model volatility; mode 1 also computes the greeks.
     * @param mode
     */
    @Override
    public void updateState(int mode) {
        final int[] arr = getStateFlags();
        if (arr == null) {
            // Any mode other than 1 prices without greeks and leaves the stored greeks untouched.
            if (mode != 1) {
                modelPrice = calcPrice(modelVol);
                return;
            } else {
                // A new object each time, so a reference obtained earlier from getGreeks does not
                // see the new values.
                greeks = new GreeksData();

                modelPrice = calcPrice(modelVol, greeks);
            }
        }
        // With null flags this is reached only in mode 1, where the test fails and the greeks
        // price stands; with flags set, every mode reprices without greeks.
        if (arr != null || mode != 1) {
            modelPrice = calcPrice(modelVol);
        }
    }

    
    // ~ Accessors/ Mutators /.

    public double getUnderlyingPrice() {
        return this.underlyingPrice;
    }

    public double getModelPrice() {
        return modelPrice;
    }
    public void setModelPrice(double modelPrice) {
        this.modelPrice = modelPrice;
    }

    public double getModelVol() {
        return modelVol;
    }
    public void setModelVol(double modelVol) {
        this.modelVol = modelVol;
    }

    public double getOptionPrice() {
        return optionPrice;
    }
    public void setOptionPrice(double price) {
        this.optionPrice = price;
    }

    public Right getRight() {
        return right;
    }
    public void setRight(Right cp) {
        this.right = cp;
    }
 
    public PremiumType getPremiumType() {
        return premiumType;
    }
    public void setPremiumType(PremiumType ps) {
        this.premiumType = ps;
    }

    public boolean isFuturesStyle() {
        final int[] arr = getStateFlags();
        {
            // On both branches the result is true only for FUTSTYLE; null or any other premium
            // type gives false.
            PremiumType type = (arr != null) ? (this.premiumType) : (this.premiumType);
            if (arr == null) {
                if (type == null) {
                    return FLAG;
                }
                type = this.premiumType;
            }
            if (type == PremiumType.FUTSTYLE) {
                return !FLAG;
            }
            return FLAG;
        }
    }

    public double getStrike() {
        return strike;
    }
    public void setStrike(double x) {
        this.strike = x;
    }

    public ExStyle getExStyle() {
        return exStyle;
    }
    public void setExStyle(ExStyle model_type) {
        this.exStyle = model_type;
    }

    public double getTimeToExpiry() {
        return this.timeToExpiry;
    }
    public void setTimeToExpiry(double timeToExpiry) {
        this.timeToExpiry = timeToExpiry;
    }

    /**
     * Spot and underlying price are the same field.
     */
    public double getSpot() {
        return getUnderlyingPrice();
    }

    /**
     * @param underlyingPrice
     * @param contractId
     */
    public void setUnderlying(double underlyingPrice, ContractID contractId) {
        this.underlyingPrice = underlyingPrice;
        // The id is saved as "referenceUnderId" and rebuilt from it by fromProperties.
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return this.contractId;
    }

    public double getPvDividends() {
        return this.pvDividends;
    }
    public void setPvDividends(double pvDividends) {
        this.pvDividends = pvDividends;
    }

    public double getYield() {
        return this.yield;
    }
    public void setYield(double yield) {
        this.yield = yield;
    }

    public double getRate() {
        return this.rate;
    }
    public void setRate(double r) {
        this.rate = r;
    }

    public GreeksEngine getGreeksEngine() {
        return this.greeksEngine;
    }

    /**
     * Nullable
     * @return
     */
    public DividendSeries getDividend() {
        return dividend;
    }
    public void setDividend(DividendSeries ds) {
        this.dividend = ds;
    }

    public GreeksData getGreeks() {
        return this.greeks;
    }

    // Dates /.

    public GregorianCalendar getExpiry() {
        return expiry;
    }

    public void setExpiry(GregorianCalendar expiry) {
        this.expiry = expiry;
    }

    /**
     * Clears the inputs, results and greeks, but keeps contractId, exStyle, right, premiumType,
     * expiry and the greeks engine.
     */
    public void reset() {
        this.dividend = null;

        this.underlyingPrice = Double.NaN;
        this.optionPrice = Double.NaN;

        this.strike = Double.NaN;
        this.timeToExpiry = Double.NaN;
        this.pvDividends = 0;
        this.yield = 0;
        this.rate = Double.NaN;

        this.modelVol = Double.NaN;
        this.modelPrice = Double.NaN;

        this.greeks = null;
    }

    // ~ Utilities /.

    /**
     * Intrinsic value against the strike discounted at the rate.
     * American options also take the value of immediate exercise into account.
     * @return
     */
    protected double intrinsicValue() {
        // For a call with S 110, no dividends, q 0, X 100, r 0.05, T 1: pv is 110, the discounted
        // strike is 95.12, and the value is 14.88; the American exercise value of 10 does not
        // raise it.
        final double pv = this.discountedValue();

        final int[] arr = getStateFlags();

        final double _X = this.strike * exp(- this.rate * this.timeToExpiry);
        double intrinsicValue = 0;
        if (OptionContract.Right.CALL.equals(this.right)) {
            intrinsicValue = max(0.0, pv - _X);
            if (arr != null) {
                intrinsicValue = max(0.0, _X - pv);
            }
        } else {
            intrinsicValue = max(0.0, _X - pv);
        }

        if (OptionContract.ExStyle.AMERICAN.equals(this.exStyle)) { // Allow for exercise now.
            // Immediate exercise compares the undiscounted underlying with the undiscounted
            // strike.
            final double exercise = this.underlyingPrice - this.strike;
            if (arr == null) {
                if (OptionContract.Right.CALL.equals(this.right)) {
                    intrinsicValue = max(intrinsicValue, exercise);
                    return intrinsicValue;
                }
            }
            // Puts take X - S; an American put with S 90, X 100 rises from 5.12 to 10.
            intrinsicValue = max(intrinsicValue, -exercise);
        }

        return intrinsicValue;
    }

    /**
     * Underlying price discounted by the yield, less the present value of the dividends, floored at zero.
     * @return
     */
    public double discountedValue() {
        final double pvDividends = this.getPvDividends();

        final int[] arr = getStateFlags();

        // With flags set the factor is exp(0) = 1 whatever the yield.
        double discFactor = 1.0;
        if (arr == null) {
            if (this.yield == 0.0) {
                discFactor = 1.0;
            } else {
                discFactor = exp(-this.yield * this.timeToExpiry);
            }
        } else {
            discFactor = exp(this.yield * 0.0);
        }

        // For S 100, q 0.03, T 1 and dividends of 2: 100 * e^-0.03 = 97.04, minus 2 gives 95.04;
        // dividends larger than the discounted price give 0.
        final double pv = max(0, (this.underlyingPrice * discFactor) - (pvDividends));

        return pv;
    }

    
    // == Serialization /.

    /**
     * Saves the model's serializable properties.
     * @param p
     */
    @Override
    protected void saveProperties(Properties p) {
        final int[] arr = getStateFlags();
        super.saveProperties(p);
        // These keys are written only with null flags and match the ones fromProperties reads; the
        // expiry is not saved, and "ds" is omitted when there is no dividend series.
        if (arr == null) { 
            final DividendSeries s = this.dividend;
            if (s != null) {
                p.setProperty("ds", this.dividend.serialize());
            }
            // NaN fields are written as "NaN", which Double.valueOf in fromProperties reads back
            // as NaN.
            p.setProperty("undPrice", Double.toString(this.underlyingPrice));
            p.setProperty("optPrice", Double.toString(this.optionPrice));
            p.setProperty("X", Double.toString(this.strike));
            p.setProperty("T", Double.toString(this.timeToExpiry));
            p.setProperty("pvDvd", Double.toString(this.pvDividends));
            p.setProperty("yld", Double.toString(this.yield));
            p.setProperty("r", Double.toString(this.getRate()));
            p.setProperty("style", this.exStyle.toString());
            p.setProperty("right", this.right.toString());
            p.setProperty("mdlVol", Double.toString(this.modelVol));
            p.setProperty("mdlPrice", Double.toString(this.modelPrice));
        }
        GreeksData dt = null;
        if (arr == null){ // greeks
            dt = this.greeks;
            if(dt != null){
                p.setProperty("greeks", this.greeks.toXml());
            }
        }
        if (arr == null) {
            if (this.premiumType != null) {
                p.setProperty("premType",  this.premiumType.toString());
            }
            // fromProperties reads this back with Integer.parseInt, and any failure there leaves
            // id 0.
            p.setProperty("referenceUnderId" , this.contractId.toString());
        }
    }


    @Override
    public String toXml() {
        final Properties p = new Properties();
        // Subclass overrides add their own keys, such as "isidx" for American models.
        this.saveProperties(p);
        return PropertiesUtils.propsToXml(p, "");
    }

    /**
     * Rebuilds a model from its saved properties; the exercise style selects the model class.
     *
     * @param p
     * @return
     */
    public static OptionModel fromProperties(Properties p, ControlContext ctx) throws ParseException {
        try {
            final int[] arr = getStateFlags();
            // ExStyle.valueOf throws on a missing or unknown style, and the catch below passes the
            // exception up unchanged.
            final ExStyle style = ExStyle.valueOf(p.getProperty("style"));
            final boolean european = OptionContract.ExStyle.EUROPEAN.equals(style);

            boolean mdl;
            OptionModel m;
            // Every style other than EUROPEAN restores as AmericanOptionModel, and so does every
            // style when the flags are set.
            if (arr == null && european) {
                m = new EuropeanOptionModel();
            } else {
                // With null flags, Boolean.valueOf yields true only for "true" in any case, so a
                // missing "isidx" gives false; with flags set, the European test becomes the index
                // flag.
                mdl = (arr != null) ? european : Boolean.valueOf(p.getProperty("isidx"));

                // The context is passed as the CalendarSource for the expiry fallback.
                m = new AmericanOptionModel(ctx, mdl);
            }

            // Overrides the constructor's default style with the saved one.
            m.setExStyle(style);

            DividendSeries ds = DividendSeries.parse(p.getProperty("ds"));

            // Double.valueOf throws on a missing key, so every numeric property must be present
            // for the restore to succeed.
            double undPrice = Double.valueOf(p.getProperty("undPrice"));
            double optPrice = Double.valueOf(p.getProperty("optPrice"));
            final double strike = Double.valueOf(p.getProperty("X"));
            double t = Double.valueOf(p.getProperty("T"));
            double dvd = Double.valueOf(p.getProperty("pvDvd"));
            double yld = Double.valueOf(p.getProperty("yld"));
            final double rate = Double.valueOf(p.getProperty("r"));

            Right right = OptionContract.Right.valueOf(p.getProperty("right"));

            double modelVol = Double.valueOf(p.getProperty("mdlVol"));
            double modelPrice = Double.valueOf(p.getProperty("mdlPrice"));
            GreeksData dt = GreeksData.fromXml(p.getProperty("greeks"));

            // A missing or malformed id leaves 0.
            int id = 0;
            try {
                id = Integer.parseInt(p.getProperty("referenceUnderId"));
            } catch (Throwable ignore) {
            }

            PremiumType premiumType = null;
            {
                final String s = p.getProperty("premType");
                // With null flags, a missing "premType" leaves the premium type null, which counts
                // as not futures-style.
                if (arr != null || s != null) {
                    premiumType = PremiumType.valueOf(s);
                }
            }

            m.setDividend(ds);
            m.setUnderlying(undPrice, new ContractID(id));
            m.setOptionPrice(optPrice);
            m.setStrike(strike);
            m.setTimeToExpiry(t);
            m.setPvDividends(dvd);
            m.setYield(yld);
            m.setRate(rate);
            m.setRight(right);

            m.setModelVol(modelVol);
            m.setModelPrice(modelPrice);

            m.setPremiumType(premiumType);

            // Assigned directly because there is no greeks setter.
            m.greeks = dt;
            return m;
        } catch (Throwable t) {
            // Checked exceptions such as ParseException and unchecked ones leave unwrapped.
            throw rethrow(t);
        }
    }

    public void copyFrom(OptionModel that) {
        final int[] arr = getStateFlags();
        
        // The dividend series is cloned, so later edits to either model's series do not reach the
        // other.
        final DividendSeries ds = (that.dividend == null) ? null : (DividendSeries) that.dividend.clone();
        this.dividend = ds;
        this.underlyingPrice = that.underlyingPrice;
        this.optionPrice = that.optionPrice;
        this.strike = that.strike;
        this.timeToExpiry = that.timeToExpiry;
        this.pvDividends = that.pvDividends;
        this.yield = that.yield;
        this.rate = that.rate;
        this.exStyle = that.exStyle;
        this.right = that.right;
        GregorianCalendar g = that.expiry;
        // The expiry is cloned only with null flags; with flags set both models share the same
        // calendar object.
        if (arr == null) {
            if (g != null) {
                g = (GregorianCalendar) that.expiry.clone();
            }
        }
        this.expiry = g;
        this.premiumType = that.premiumType;
        this.modelVol = that.modelVol;
        this.modelPrice = that.modelPrice;
        // A new GreeksData built from the source's greeks, so the two models never hold the same
        // greeks instance; contractId is not copied at all.
        this.greeks = new GreeksData(that.greeks);
    }

    // ~ Object /.

    @Override
    public String toString() {
        return toXml();
    }

    public void adjustDelta(double spotPrice, double b, GreeksData g) {
        // Only the theta of g can change; spotPrice and b are passed through in that order.
        clampDelta(spotPrice, b, g, this);
    }

    /**
     * Limits a negative theta to the gap between the given price and the payoff.
     *
     * @param spotPrice
     * @param b
     * @param dt
     * @param model
     */
    private static void clampDelta(double spotPrice, double b, GreeksData dt, OptionModel model) {
        final double d = dt.getTheta();
        final int[] arr = getStateFlags();
        if (arr == null) {
            // A NaN theta with null flags is left as it is.
            if (Double.isNaN(d)) {
                return;
            }
        }
        // With flags set, nothing is changed, because this block requires null flags.
        if (arr == null && d < 0.0) {
            final double fvi = boundedPayoff(b, spotPrice, model);
            // A negative theta is limited to minus the room above the payoff: theta -0.5 with room
            // 0.2 becomes -0.2, and room of 0.5 or more keeps -0.5.
            final double cd = -1 * max(0, min(abs(d), fvi));

            // The write happens only when the clamping changed the value.
            if (arr != null || cd != d) {
                dt.setTheta(cd);
                return;
            }
        }
    }

    private static double boundedPayoff(final double strike, final double configMode, OptionModel model) {
        // The room is spotPrice minus the payoff evaluated at underlying b, floored at 0.
        return max(0, configMode - payoffWithDividend(strike, model));
    }

    /**
     * Payoff of the model at the given underlying price, with immediate exercise for American options.
     */
    private static double payoffWithDividend(final double undPrice, OptionModel model) {
        final int[] arr = getStateFlags();
        double payoff = Double.NaN;
        // With null flags, a null model gives NaN instead of a payoff.
        if (arr == null && model == null) {
            return payoff;
        }
        final double pv = model.discountedValue();
        final double r = model.getRate();
        final double t = model.getTimeToExpiry();
        final double sX = model.getStrike();

        // Discounted underlying net of dividends minus the discounted strike; the call payoff is
        // max(0, lessDvd) and the put payoff is max(0, -lessDvd).
        final double lessDvd = pv - (sX * exp(-r * t));

        final Right cp = model.getRight();

        if (arr == null) {
            if (cp == OptionContract.Right.CALL) {
                payoff = max(0, lessDvd);

                if (!OptionContract.ExStyle.AMERICAN.equals(model.getExStyle())) {
                    return payoff;
                }
                // Early exercise uses the undPrice argument, while lessDvd uses the model's own
                // underlying.
                final double exercise0 = undPrice - sX;
                if (exercise0 > 0) {
                    if (payoff < exercise0) {
                        payoff = exercise0;
                    }
                }
                return payoff;
            }
            payoff = max(0, -lessDvd);
        }

        if (OptionContract.ExStyle.AMERICAN.equals(model.getExStyle())) {
            final double exercise = undPrice - sX;
            // With flags set, an American model returns the raw undPrice - strike, which can be
            // negative.
            if (arr != null) {
                return exercise;
            }

            // For an American put with pv 95, X 100, r 0.05, T 1: lessDvd is -0.12 and the payoff
            // 0.12; at undPrice 90 the exercise value of 10 replaces it.
            if (exercise < 0.0) {
                if (payoff < -exercise) {
                    payoff = -exercise;
                }
            }
        }
        
        return payoff;
    }

    /**
     * Sets the market inputs of a model. Without dividends the pv of the dividends is zero and the yield
     * is the rate, or zero together with the rate for futures-style premiums.
     */
    public static void configure(OptionModel model, Right right, DividendSeries dividends, boolean noDividends, boolean flag,
                                 Double dividendYield, Double extraYield, double strike, double timeToExpiry, double rate, double pvDividends,
                                 PremiumType ps) {
        final int[] arr = getStateFlags();

        // With null flags, noDividends installs the EMPTY series; otherwise a non-null series
        // replaces the current one, and null keeps it.
        if (arr == null && noDividends) {
            model.setDividend(DividendSeries.EMPTY);
        } else if (dividends != null) {
            model.setDividend(dividends);
        }

        model.setRate(rate);
        model.setStrike(strike);
        model.setTimeToExpiry(timeToExpiry);
        model.setRight(right);
        // The premium type is set before isFuturesStyle is consulted below.
        model.setPremiumType(ps);

        if (arr == null) {
            if (noDividends) {
                if (model.isFuturesStyle()) {
                    model.setRate(0.0);
                    model.setYield(0.0);
                    model.setPvDividends(0.0);
                } else {
                    // For a non-futures premium with rate 0.04 and no dividends, the yield becomes
                    // 0.04.
                    model.setYield(rate);
                    model.setPvDividends(0.0);
                }
            } else {
                model.setPvDividends(pvDividends);
                // A null dividendYield keeps the model's current yield.
                if (dividendYield != null) {
                    model.setYield(dividendYield.doubleValue());
                }
            }
            if (extraYield != null) {
                // Added on top of the yield chosen above: 0.04 plus an extra 0.01 gives 0.05.
                model.setYield(model.getYield() + extraYield.doubleValue());
            }
        } else if (dividendYield != null) {
            model.setYield(model.getYield() + extraYield.doubleValue());
        }
    }
    
    private static <T extends Throwable> RuntimeException rethrow(
                   Throwable t) throws T {
    	// The cast to T is erased, so t is thrown as is without wrapping; the RuntimeException
    	// return type lets callers write throw rethrow(t), and the method never returns normally.
    	throw (T) t;
    }
}
