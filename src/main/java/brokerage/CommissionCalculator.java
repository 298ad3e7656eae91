package brokerage;

import feature.evrule.EconomicValueBuilder;
import feature.evrule.EvalEngine;

import jclient.Instrument2;

import jfix.SecurityType;

/**
 * Works out a commission under the instrument's economic value rule: the builder's commission, in
 * money, becomes a value per unit of the multiplier at the ticks of the instrument's rules; the
 * builder keeps the error when that cannot be done.
 */
public class CommissionCalculator {

    private final EvalEngine engine = new EvalEngine();

    public void calculate(SecurityType secType, String account, Instrument2 instrument, EconomicValueBuilder builder) {
        double multiplier = secType != null && secType.usesMultiplier() && instrument != null ? instrument.getMultiplier() : 1;
        builder.setMonetaryValue(builder.getValue());
        engine.evaluate(secType, instrument == null ? null : instrument.getMarketRules(), null, builder, multiplier);
        if (!builder.hasError()) {
            engine.evaluateFromQuote(secType, instrument == null ? null : instrument.getMarketRules(), null, builder, multiplier);
        }
    }
}
