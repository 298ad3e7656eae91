package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricingData;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Subscribes to the model prices of a changing set of contracts; the results it receives are kept
 * by contract until taken.
 */
public class PricingSubscriber extends MaModelPricingVisitor {

    private final Map<ContractID, PricingData> results = new HashMap<>();

    public PricingSubscriber() {
        super();
    }

    public PricingSubscriber(Collection<ContractID> conids) {
        super(conids);
    }

    /**
     * @return the contracts priced so far
     */
    public synchronized Set<ContractID> getContractIds() {
        return Collections.unmodifiableSet(new java.util.HashSet<>(results.keySet()));
    }

    /**
     * @return true once results for at least one contract have arrived
     */
    public synchronized boolean hasRange() {
        return !results.isEmpty();
    }

    /**
     * Keeps the prices; later results for a contract replace earlier ones.
     */
    public synchronized void onPricingResults(Map<ContractID, PricingData> prices) {
        results.putAll(prices);
    }

    /**
     * @return the prices received since the last call, which are then forgotten
     */
    public synchronized Map<ContractID, PricingData> takeResults() {
        Map<ContractID, PricingData> taken = new HashMap<>(results);
        results.clear();
        return taken;
    }
}
