package com.ib.nia.model;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.CalculationResult;

/**
 * A calculator for one contract, as the analytics service hands it to a CalculatorRequest.
 */
public abstract class Calculator {

    private final ContractID contractId;

    protected Calculator(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    /**
     * @return the result for the current inputs
     */
    public abstract CalculationResult getResult();
}
