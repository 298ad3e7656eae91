package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Subscribes to the values of one index.
 */
public class IndexSubscriber extends ResultVisitor {

    private final ContractID contractId;

    public IndexSubscriber(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.INDEX;
    }
}
