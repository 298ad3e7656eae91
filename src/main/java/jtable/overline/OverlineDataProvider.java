package jtable.overline;

import feature.selector.FeatureKey;

import torlerel.TorleRelBase;

/**
 * A column whose data comes with an overline of one type, with the feature and the generic ticks
 * that overline needs.
 */
public interface OverlineDataProvider {
    OverlineDataType overlineDataType();

    /** @return the feature the overline needs, or null if it needs none */
    default FeatureKey featureKey() {
        return null;
    }

    /** @return the generic ticks the overline needs */
    default TorleRelBase[] genericTicks() {
        return new TorleRelBase[0];
    }
}
