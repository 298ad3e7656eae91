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

    private static boolean isSet(double value) {
        return value != Double.MAX_VALUE && !Double.isNaN(value);
    }
}
