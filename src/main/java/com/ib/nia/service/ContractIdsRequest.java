package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Asks the analytics service to keep the reference data of these contracts.
 */
public class ContractIdsRequest {

    private final List<ContractID> contractIds;

    public ContractIdsRequest(List<ContractID> contractIds) {
        this.contractIds = new ArrayList<>(contractIds);
    }

    public List<ContractID> getContractIds() {
        return Collections.unmodifiableList(contractIds);
    }
}
