package jtable.overline;

import feature.selector.FeatureKey;

import torlerel.TorleRelBase;

/**
 * A column that is the source of an overline of one type, with the ticks and the feature it
 * needs.
 */
public interface OverlineSource {
    /** @return the overline type; market data unless the column says otherwise */
    default OverlineDataType overlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    default OverlineDataType getOverlineDataType() {
        return overlineDataType();
    }

    /** @return the generic ticks the column needs */
    default TorleRelBase[] requiredTicks() {
        return new TorleRelBase[0];
    }

    /** @return the feature the column needs, or null if it needs none */
    default FeatureKey requiredFeature() {
        return null;
    }
}
