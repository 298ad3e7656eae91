package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Subscribes to the fundamental data of a set of contracts.
 */
public class FundamentalDataSubscriber extends ResultVisitor {

    private final List<ContractID> contractIds;

    public FundamentalDataSubscriber(Collection<ContractID> contractIds) {
        this.contractIds = new ArrayList<ContractID>(contractIds);
    }

    public Collection<ContractID> getContractIds() {
        return Collections.unmodifiableList(contractIds);
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.NEWS;
    }
}
