package com.ib.nia.service;

import com.ib.jolt.ref.ContractRef;

/**
 * A named group of contracts in stored data, led by its reference contract.
 */
public class ContractGroup {

    private final ContractRef contractRef;
    private final String name;

    public ContractGroup(ContractRef contractRef, String name) {
        this.contractRef = contractRef;
        this.name = name;
    }

    /**
     * @return the contract the group is kept for
     */
    public ContractRef getContractRef() {
        return contractRef;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + "@" + contractRef;
    }
}
