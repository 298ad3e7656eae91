package com.ib.nia.service;

import com.ib.jolt.ref.ContractRef;

/**
 * One stored history record of a contract: its id and key.
 */
public class DbRecord {

    private final ContractRef contractRef;
    private final long id;
    private final String key;

    public DbRecord(ContractRef contractRef, long id, String key) {
        this.contractRef = contractRef;
        this.id = id;
        this.key = key;
    }

    public ContractRef getContractRef() {
        return contractRef;
    }

    public long getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    @Override
    public String toString() {
        return id + "=>" + key;
    }
}
