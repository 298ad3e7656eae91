package jutils;

import com.ib.jolt.ref.price.MarkPriceType;

import jalvatra.api.RiskMeasureValue;

/**
 * A risk measure value as frozen for an order attribute's market data update (see
 * norrivio.attribs.BasePresetReferencePrice.processMarketData): the mark price of a frozen quote,
 * with the ask it had when it froze.
 */
public class FrozenRiskMeasureValue extends RiskMeasureValue {

    private final Double ask;

    public FrozenRiskMeasureValue(final double value, final MarkPriceType markPriceType, final Double ask) {
        super(value, markPriceType);
        this.ask = ask;
    }

    @Override
    public String toString() {
        return super.toString() + " ask " + ask;
    }
}
