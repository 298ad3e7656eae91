package feature.evrule;

import jfix.ComboKey;
import jfix.SecType;

import jmarketrules.MarketRules;

/**
 * Works out economic values: the builder's value scaled by the factor of the combo it is evaluated
 * in, at the ticks of the pricing model (the default rules of the security type where none is
 * given). A value that cannot be worked out (no value, or no factor) gets the rule that stopped it
 * instead of a result.
 */
public class EvalEngine {

    public void evaluate(SecType secType, ComboKey context, MarketRules pricingModel, EconomicValueBuilder builder, double factor) {
        final double value = builder.getValue();
        if (!isSet(value) || !isSet(factor) || factor == 0.0) {
            final String id = context == null ? CalculationError.ErrorType.MISSING_LEG_DATA.name() : context.getKeyString();
            builder.setRule(new EvalError(id, CalculationError.ErrorType.MISSING_LEG_DATA));
            return;
        }
        MarketRules rules = pricingModel;
        if (rules == null) {
            rules = secType != null && secType.isOption() ? MarketRules.OPTION_DEFAULT : MarketRules.DEFAULT;
        }
        builder.setResult(rules.roundToTick(value * factor));
    }

    /**
     * Works out the quote of the builder's monetary value (an average cost, say) in the context:
     * the value over the multiplier, at the ticks of the valuation rules.
     */
    public void evaluate(SecType secType, MarketRules valuationData, EconomicValueContext context, EconomicValueBuilder builder, double multiplier) {
        final double value = builder.getMonetaryValue();
        if (!isSet(value) || !isSet(multiplier) || multiplier == 0.0) {
            builder.setError(missingData(context));
            return;
        }
        builder.setQuoteValue(rules(secType, valuationData).roundToTick(value / multiplier));
    }

    /**
     * Works out the price of the builder's quote in the context: the quote at the ticks of the
     * valuation rules. The multiplier must be known for the price to be used.
     */
    public void evaluateFromQuote(SecType secType, MarketRules valuationData, EconomicValueContext context, EconomicValueBuilder builder, double multiplier) {
        final double quote = builder.getQuoteValue();
        if (!isSet(quote) || !isSet(multiplier) || multiplier == 0.0) {
            builder.setError(missingData(context));
            return;
        }
        builder.setValue(rules(secType, valuationData).roundToTick(quote));
    }

    private static EvalError missingData(EconomicValueContext context) {
        final String id = EconomicValueContext.isEmpty(context) ? CalculationError.ErrorType.MISSING_LEG_DATA.name() : context.getCombo().getKeyString();
        return new EvalError(id, CalculationError.ErrorType.MISSING_LEG_DATA);
    }

    private static MarketRules rules(SecType secType, MarketRules rules) {
        if (rules != null) {
            return rules;
        }
        return secType != null && secType.isOption() ? MarketRules.OPTION_DEFAULT : MarketRules.DEFAULT;
    }

    private static boolean isSet(double value) {
        return value != Double.MAX_VALUE && !Double.isNaN(value);
    }
}
