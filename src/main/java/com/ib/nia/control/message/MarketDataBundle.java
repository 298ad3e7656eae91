package com.ib.nia.control.message;

import com.ib.jolt.ref.MarketStatus;
import com.ib.jolt.ref.VolPoint;
import com.ib.jolt.ref.VolatilityData;

/**
 * Collection of market data and market status.
 */
final class MarketDataBundle implements VolatilityData {
    /**
     * Market data volatility.
     */
    final VolPoint[] entries;

    /**
     * Market status.
     */
    final MarketStatus status;

    /**
     * Instantiates a new market data bundle.
     *
     * @param volData the volatility data
     * @param status  the status
     */
    MarketDataBundle(VolPoint[] volData, MarketStatus status) {
        // The array is held as given, not copied, so later changes by the caller show through this
        // bundle.
        entries = volData;
        this.status = status;
    }

    @Override
    public int size() {
        return entries.length;
    }

    @Override
    public boolean isEmpty() {
        return entries.length == 0;
    }

    @Override
    public VolPoint getEntry(final int i) {
        // An index outside 0..size()-1 throws ArrayIndexOutOfBoundsException.
        return entries[i];
    }

    @Override
    public MarketStatus getStatus() {
        return status;
    }
}
