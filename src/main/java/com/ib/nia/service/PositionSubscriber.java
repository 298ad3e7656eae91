package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Subscribes to the position of one contract.
 */
public class PositionSubscriber extends ResultVisitor {

    private final ContractID contractId;

    public PositionSubscriber(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.POSITION;
    }
}
