package jutils;

/**
 * A risk measure value as frozen for an order attribute's market data update (see
 * norrivio.attribs.BasePresetReferencePrice.processMarketData); the callers read no member of it.
 */
public class FrozenRiskMeasureValue {
}
