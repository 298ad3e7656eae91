package com.ib.nia.model;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.dividend.DividendSeries;
import com.ib.nia.model.data.CalculationResult;
import com.ib.nia.model.data.ModelVolatility;

/**
 * Prices one option with its model: the option's inputs are set one by one, and getResult gives
 * the model price at the volatility set.
 */
public class OptionCalculator extends ModelCalc {

    private final OptionModel model;
    private double volatility = Double.NaN;
    private double carryRate;
    private double dividendAmount;
    private long underlyingPriceTime;
    private String marketKey;
    private double limit = Double.MAX_VALUE;

    public OptionCalculator(ContractID contractId, OptionModel model) {
        super(contractId);
        this.model = model;
    }

    public OptionModel getModel() {
        return model;
    }

    // ~ Inputs /.

    public synchronized void setYearsToExpiry(double years) {
        model.setTimeToExpiry(years);
    }

    public synchronized double getYearsToExpiry() {
        return model.getTimeToExpiry();
    }

    public synchronized void setDividends(DividendSeries dividends) {
        model.setDividend(dividends);
    }

    /**
     * @param amount the present value of the dividends up to expiry
     */
    public synchronized void setDividendAmount(double amount) {
        this.dividendAmount = amount;
        model.setPvDividends(amount);
    }

    public synchronized double getDividendAmount() {
        return dividendAmount;
    }

    /**
     * @param rate the continuous yield the underlying carries
     */
    public synchronized void setCarryRate(double rate) {
        this.carryRate = rate;
        model.setYield(rate);
    }

    public synchronized double getCarryRate() {
        return carryRate;
    }

    public synchronized void setInterestRate(double rate) {
        model.setRate(rate);
    }

    /**
     * @return true for a futures-style premium, which the interest and carry rates do not affect
     */
    public boolean ignoresCarry() {
        return model.isFuturesStyle();
    }

    public synchronized void setVolatility(double volatility) {
        this.volatility = volatility;
    }

    /**
     * Takes the volatility of the model the service chose for the option.
     */
    public synchronized void setVolatilityModel(ModelVolatility volatilityModel) {
        this.volatility = volatilityModel.getValue();
    }

    public synchronized double getVolatility() {
        return volatility;
    }

    public synchronized void setOptionPrice(double price) {
        model.setOptionPrice(price);
    }

    public synchronized double getOptionPrice() {
        return model.getOptionPrice();
    }

    @Override
    public synchronized void setUnderlyingPrice(double price) {
        setUnderlyingPrice(price, System.currentTimeMillis());
    }

    /**
     * @param time when the price was taken, in milliseconds
     */
    public synchronized void setUnderlyingPrice(double price, long time) {
        model.setUnderlying(price, model.getContractId());
        this.underlyingPriceTime = time;
    }

    public synchronized double getUnderlyingPrice() {
        return model.getUnderlyingPrice();
    }

    public synchronized long getUnderlyingPriceTime() {
        return underlyingPriceTime;
    }

    @Override
    public synchronized void setContract(String marketKey, ContractID underlyingId) {
        this.marketKey = marketKey;
        model.setUnderlying(model.getUnderlyingPrice(), underlyingId);
    }

    @Override
    public synchronized void setLimit(double limit) {
        this.limit = limit;
    }

    // ~ Results /.

    /**
     * @return the model price at the volatility set; NaN with a reason when no volatility is set
     */
    @Override
    public synchronized CalculationResult getResult() {
        if (Double.isNaN(volatility) || volatility == Double.MAX_VALUE) {
            return new CalculationResult(Double.NaN, "no volatility");
        }
        model.setModelVol(volatility);
        model.updateState(0);
        return new CalculationResult(model.getModelPrice());
    }

    @Override
    public synchronized ModelResult result() {
        final OptionModel copy = (model instanceof AmericanOptionModel) ? ((AmericanOptionModel) model).clone()
                : ((EuropeanOptionModel) model).clone();
        return new ModelResult(copy, limit);
    }

    @Override
    public String toString() {
        return getContractId() + (marketKey == null ? "" : " " + marketKey) + " vol=" + volatility + " " + model.getRight() + " X=" + model.getStrike();
    }
}
