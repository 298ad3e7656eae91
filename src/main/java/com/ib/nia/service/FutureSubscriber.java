package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Subscribes to the values of a future that follow its settlement currency and its underlying.
 */
public class FutureSubscriber extends ResultVisitor {

    private final ContractID contractId;

    public FutureSubscriber(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.FUTURE;
    }
}
