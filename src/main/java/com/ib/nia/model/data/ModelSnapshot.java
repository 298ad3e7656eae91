package com.ib.nia.model.data;

/**
 * The state of a volatility model at one moment: the volatility it used.
 */
public class ModelSnapshot {

    private final VolatilityValue volatility;

    public ModelSnapshot(VolatilityValue volatility) {
        this.volatility = volatility;
    }

    /**
     * @return the volatility; null when the model had none
     */
    public VolatilityValue getVolatility() {
        return volatility;
    }
}
