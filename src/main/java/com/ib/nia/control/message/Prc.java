package com.ib.nia.control.message;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.control.ControlSession;

/**
 * Base of the messages about the volatilities of one contract, shown under a label.
 */
public abstract class Prc extends Guard {

    private final ContractID contractId;
    private final String label;

    protected Prc(long timeFrame, ControlSession sender, ContractID contractId, String label) {
        super(timeFrame, sender);
        this.contractId = contractId;
        this.label = label;
    }

    public ContractID getContractId() {
        return contractId;
    }

    public String getLabel() {
        return label;
    }
}
