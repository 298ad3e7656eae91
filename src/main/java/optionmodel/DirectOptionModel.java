package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.ModelCalc;
import com.ib.nia.model.OptionCalculator;
import com.ib.nia.model.data.CalculationResult;
import com.ib.nia.model.data.GreeksData;
import com.ib.nia.service.ServiceSubscriber;

import norrivio.attribs.Delta;
import norrivio.attribs.holder.LimitPriceHolder;

import jccp.MarketDataType;

import jclient.record.KeepAlivePreference;

/**
 * Option model using the direct calculation mode.
 */
public class DirectOptionModel extends AbstractOptionModel {

    /**
     * Create option model with given initial state.
     *
     * @param underline
     *         An underline that derives this option.
     * @param market_type
     *         A market data type that is used.
     */
    public DirectOptionModel(SymbolSnapshot underline, MarketDataType market_type) {
        super(underline, market_type);
    }

    @Override
    protected EquityOptionModel.CalculationMode getCalculationMode() {
        return EquityOptionModel.CalculationMode.DIRECT;
    }

    @Override
    protected ServiceSubscriber createSubscriber(ColorDot for_dot) {
        ContractID contract_id = new ContractID(getQuantity());
        // The same dot is passed as both holder arguments.
        DividendSubscriber subscriber = new DividendSubscriber(this, contract_id, for_dot, for_dot);
        return subscriber;
    }

    /**
     * Calculates a limit price with the calculator.
     *
     * @param grid_price
     *         Price handed to the calculation.
     * @param current_strike
     *         Attribute set for this option.
     * @return Calculated limit price, or Double.MAX_VALUE when there is no calculator or no price in the attributes.
     */
    public double getLimitPrice(double grid_price, ContractSpec current_strike) {
        double limit_price = Double.MAX_VALUE;
        boolean has_data = hasCalculator();
        if (has_data){
            limit_price = current_strike.getPrice();
            // A strike price of Double.MAX_VALUE means no price, so no calculation runs.
            if (limit_price != Double.MAX_VALUE) {
                LimitPriceHolder holder = new LimitPriceHolder();
                // Preset so an unset result comes back as the no-value marker.
                holder.setValue(Double.MAX_VALUE);
                LimitPriceCalculator t = new LimitPriceCalculator(this, grid_price, current_strike, holder);
                applyAndRestore(t);
                limit_price = holder.getValue();
            } else {
                limit_price = Double.MAX_VALUE;
            }
        }
        return limit_price;
    }

    /**
     * Require calculation of delta.
     *
     * @return A calculated value of delta for attributes available by this moment.
     * @throws PricingException
     *         When the implied volatility is not a valid number.
     */
    public double getDelta() throws PricingException {
        // With both values at Double.MAX_VALUE, calculateDelta returns the calculator's current
        // result rather than computing from implied volatility.
        return calculateDelta(new ContractSpec(Double.MAX_VALUE, 0), Double.MAX_VALUE);
    }

    /**
     * Calculates delta. When both the attributes and the given price are set, delta is computed from the
     * implied volatility of that price; otherwise the calculator's current result is returned.
     *
     * @param strike
     *         Attributes mode to calculate.
     * @param calculated_volatility
     *         Price the implied volatility is derived from, or Double.MAX_VALUE.
     * @return Delta, or Double.MAX_VALUE when it is not available.
     * @throws PricingException
     *        if the implied volatility is not a valid number.
     */
    public double calculateDelta(ContractSpec strike, double calculated_volatility) throws PricingException {
        // Delta is computed from a fresh implied volatility only when both the strike price and
        // the given price are set.
        if (strike.getPrice() != Double.MAX_VALUE && calculated_volatility != Double.MAX_VALUE) {
            double volatility = getImpliedVolatility(calculated_volatility, strike);
            // Throws instead of returning a delta computed from an invalid volatility.
            if (!isValidNumber(volatility)) {
                throw new PricingException();
            }
            Delta delta = new Delta();
            delta.setValue(Double.MAX_VALUE);
            applyAndRestore(new DeltaCalculator(this, strike, volatility, delta));
            return delta.getValue();
        }
        boolean has_data = hasCalculator();
        double result = Double.MAX_VALUE;
        if (has_data){
            CalculationResult pricing = getCalculator().getResult();
            boolean success_fetch = pricing != null;
            if (success_fetch) {
                pricing = getCalculator().getResult();
                result = pricing.getValue();
                // An invalid stored result is reported as Double.MAX_VALUE.
                if (!isValidNumber(result)){
                    result = Double.MAX_VALUE;
                } else {
                    result = getCalculator().getResult().getValue();
                }
            }
        }
        return result;
    }

    /**
     * Finds volatility for a cost specified under the parameter.
     * @param option_model_price
     *         A cost that yields volatility.
     * @param strike
     *         Contract attributes used for the calculation.
     * @param wait_timeout
     *         Timeout the model uses to provide the volatility limit.
     * @return implied volatility for presented cost as double value, or Double.MAX_VALUE.
     */
    public double calculateVolatilityWithTimeout(double option_model_price, ContractSpec strike, long wait_timeout) {
        double maximum_volatility = Double.MAX_VALUE;
        boolean has_data = hasCalculator();
        if (has_data){
            // The volatility limit is requested only when a calculator exists. wait_timeout is
            // passed to the model for that request.
            maximum_volatility = getModel().getVolatilityLimit(wait_timeout);
        } else {
            return Double.MAX_VALUE;
        }
        double volatility = calculateImpliedVolatility(option_model_price, strike, maximum_volatility);
        // Invalid volatilities are normalised to the Double.MAX_VALUE marker.
        if (!isValidNumber(volatility)){
            volatility = Double.MAX_VALUE;
        }
        return volatility;
    }

    /**
     * Calculates a result for the given price. When the attributes carry no price, the price for the given
     * preference is used instead.
     * @param grid_price
     *         Price handed to the calculation.
     * @param current_strike
     *         Attributes mode to calculate.
     * @param is_buy
     *         Side passed on to the rounding of the result.
     * @param preference
     *         Either any or live pricing preferred.
     * @return Result for the given parameters, or Bar2Result.EMPTY when no price or calculator is available.
     */
    public Bar2Result calculateWithPreference(double grid_price,
                                              ContractSpec current_strike, boolean is_buy, KeepAlivePreference preference)  {
        ContractSpec spec = current_strike;
        // True when the given spec has no price. In that case the price for the preference is
        // tried instead.
        boolean has_data = spec.getPrice() == Double.MAX_VALUE;
        if(has_data) {
            try {
                spec = getPrice(preference);
            } catch (Exception e) {
                // keep the given attributes when no price can be obtained
            }
        }
        // Rechecked because the fallback may still yield no price.
        has_data = spec.getPrice() != Double.MAX_VALUE;
        if (has_data && hasCalculator()) {
            double quantity = calculateVolatilityWithFlag(grid_price, spec, is_buy);
            return new Bar2Result(quantity, spec);
        }
        return Bar2Result.EMPTY;
    }

    /**
     * Implied volatility for the given price, adjusted for the side when it is valid.
     */
    private double calculateVolatilityWithFlag(double grid_price, ContractSpec current_strike, boolean is_buy) {
        double volatility = Double.MAX_VALUE;
        try {
            volatility = getImpliedVolatility(grid_price, current_strike);
            if (!isValidNumber(volatility)) {
                volatility = Double.MAX_VALUE;
            }
        } catch (Exception e) {
            volatility = Double.MAX_VALUE;
        }
        // Only real volatilities are rounded, so the marker is never altered by the side rounding.
        if (volatility != Double.MAX_VALUE) {
            volatility = OptionPricer.roundForSide(volatility, is_buy);
        }
        return volatility;
    }

    /**
     * Computes the delta of the contract at the given volatility with the model's calculator and
     * stores it into the given delta; without an option calculator the delta is left as it is.
     */
    static final class DeltaCalculator implements VolatilityCalculator {
        final DirectOptionModel model;
        final ContractSpec contract;
        final double volatility;
        final Delta delta;

        DeltaCalculator(DirectOptionModel model, ContractSpec contract, double volatility, Delta delta) {
            this.model = model;
            this.contract = contract;
            this.volatility = volatility;
            this.delta = delta;
        }

        @Override
        public void calculate(ModelCalc calc) {
            calc.setContract(contract.marketKey(), new ContractID(contract.contractId()));
            if (!(calc instanceof OptionCalculator)) {
                return;
            }
            OptionCalculator option = (OptionCalculator) calc;
            option.setVolatility(volatility);
            GreeksData greeks = new GreeksData();
            option.getModel().computeGreeks(volatility, greeks);
            delta.setValue(isValidNumber(greeks.getDelta()) ? greeks.getDelta() : Double.MAX_VALUE);
        }
    }
}
