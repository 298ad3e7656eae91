package com.ib.nia.model;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A calculator that takes a contract's market inputs one by one and hands out a result to solve.
 */
public abstract class ModelCalc extends Calculator {

    protected ModelCalc(ContractID contractId) {
        super(contractId);
    }

    public abstract void setUnderlyingPrice(double price);

    /**
     * @param marketKey the market key of the contract priced
     * @param contractId its id
     */
    public abstract void setContract(String marketKey, ContractID contractId);

    /**
     * @param limit the highest volatility that result().solveVolatility may return
     */
    public abstract void setLimit(double limit);

    /**
     * @return the inputs as they are now, to solve against
     */
    public abstract ModelResult result();
}
