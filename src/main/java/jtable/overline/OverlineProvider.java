package jtable.overline;

import java.util.Collections;
import java.util.List;

import feature.selector.FeatureKey;

import jclient.record.MarketDataUnit;

import torlerel.TorleRelBase;

/**
 * A column that shows an overline of one type over its rows, with the feature and the generic
 * ticks that overline needs.
 */
public interface OverlineProvider {
    /** @return the overline type; market data unless the column says otherwise */
    default OverlineDataType overlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    default OverlineDataType getOverlineDataType() {
        return overlineDataType();
    }

    /** @return the feature the overline needs, or null if it needs none */
    default FeatureKey featureKey() {
        return null;
    }

    /** @return the generic ticks the overline needs */
    default TorleRelBase[] genericTicks() {
        return new TorleRelBase[0];
    }

    /** @return the market data the overline needs */
    default List<MarketDataUnit> marketDataUnits() {
        return Collections.emptyList();
    }
}
