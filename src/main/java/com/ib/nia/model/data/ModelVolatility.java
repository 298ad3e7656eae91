package com.ib.nia.model.data;

/**
 * A volatility the analytics service uses for a contract's model, with where it came from.
 */
public class ModelVolatility extends VolatilityValue {

    /** Which curve of an expiry the volatility belongs to. */
    public enum VolCurveType {
        /** the live curve */
        REGULAR,
        /** the curve at the last close */
        CLOSE
    }

    /** Where a volatility came from. */
    public enum VolSource {
        /** implied from the option's own price */
        IV,
        /** read from the volatility curve of the expiry */
        TICK_VOLCRV,
        /** the implied volatility published with the ticks */
        TICK_VSIV
    }

    public ModelVolatility(double value, VolSource source) {
        super(value, source);
    }
}
