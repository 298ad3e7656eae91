package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;
import com.ib.nia.model.Calculator;

/**
 * A request for the calculator of one contract; the service answers it with onData once the
 * calculator is ready, or with onError.
 */
public abstract class CalculatorRequest {

    private final ContractID contractId;

    public CalculatorRequest(ContractID contractId) {
        this.contractId = contractId;
    }

    public ContractID getContractId() {
        return contractId;
    }

    /**
     * @param calculator the calculator of the contract
     */
    public abstract void onData(Calculator calculator);

    /**
     * Logs the error; requests that must react to it override this.
     */
    public void onError(String error) {
        LogWriter.Warn(this, "calculator request failed", contractId, error);
    }
}
