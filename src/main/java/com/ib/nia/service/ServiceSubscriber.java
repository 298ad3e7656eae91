package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A subscriber to the calculation parameters (rates, dividends, prices) of one contract.
 */
public abstract class ServiceSubscriber {

    private final ContractID contractId;

    protected ServiceSubscriber(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }
}
