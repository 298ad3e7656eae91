package jtable.overline;

import torlerel.TorleRelBase;

/**
 * A column that shows its data as an overline of one type, from a data provider.
 */
public interface OverlineColumn {
    /** @return the overline type; market data unless the column says otherwise */
    default OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    /** @return the generic ticks the data comes from */
    default TorleRelBase[] getDataSources() {
        return new TorleRelBase[0];
    }

    /** @return true while the data provider is active */
    default boolean isProviderActive() {
        return true;
    }

    /** @return true if the data can be shown at all */
    default boolean isAvailable() {
        return isProviderActive();
    }
}
