package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The implied volatility of one option, and the volatility its model is to use.
 */
public class VolatilityData {

    private final ContractID contract;
    private final double volatility;
    private final ModelVolatility volatilityModel;

    public VolatilityData(ContractID contract, double volatility, ModelVolatility volatilityModel) {
        this.contract = contract;
        this.volatility = volatility;
        this.volatilityModel = volatilityModel;
    }

    public ContractID getContract() {
        return contract;
    }

    /**
     * @return the implied volatility; Double.MAX_VALUE when there is none
     */
    public double getVolatility() {
        return volatility;
    }

    public ModelVolatility getVolatilityModel() {
        return volatilityModel;
    }
}
