package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricePoint;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Subscribes to the implied volatilities of the options of one underlying; the latest point of
 * each option is kept.
 */
public class IvResultSubscriber extends ImpliedVolVisitor {

    private final Map<ContractID, PricePoint> results = new HashMap<>();

    public IvResultSubscriber(ContractID underlying) {
        super(underlying);
    }

    public synchronized void onIvResults(Map<ContractID, PricePoint> points) {
        results.putAll(points);
    }

    /**
     * @return the options with a result so far
     */
    public synchronized Set<ContractID> getContractIds() {
        return Collections.unmodifiableSet(new java.util.HashSet<>(results.keySet()));
    }

    public synchronized PricePoint getResult(ContractID option) {
        return results.get(option);
    }
}
