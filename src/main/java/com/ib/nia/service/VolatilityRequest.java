package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.VolatilityData;

import java.util.Map;

/**
 * A request for the implied volatilities of a contract (an option, or the options of an
 * underlying); each update comes as a snapshot by contract.
 */
public abstract class VolatilityRequest {

    private final ContractID contractId;

    public VolatilityRequest(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    public abstract void onSnapshot(Map<ContractID, VolatilityData> values);
}
