package com.ib.nia.service;

import com.ib.jolt.ref.ContractRef;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Which stored records a history request covers; DEFAULT covers all. It is also the receiver of
 * the request's answers: it keeps the records last sent for each scope.
 */
public class RecordFilter {

    public static final RecordFilter DEFAULT = new RecordFilter();

    private final Map<ContractRef, List<DbRecord>> records = new HashMap<>();

    public RecordFilter() {
    }

    /**
     * Keeps the records sent for the scope, in place of the earlier ones.
     */
    public synchronized void update(ContractRef scope, List<DbRecord> payload) {
        records.put(scope, payload == null ? new ArrayList<>() : new ArrayList<>(payload));
    }

    /**
     * Drops what is kept for the contract, so that its records are read again.
     */
    public synchronized void reload(ContractRef contract) {
        records.remove(contract);
    }

    /**
     * @return the records kept for the scope; null if none were sent since the last reload
     */
    public synchronized List<DbRecord> getRecords(ContractRef scope) {
        List<DbRecord> list = records.get(scope);
        return list == null ? null : new ArrayList<>(list);
    }
}
