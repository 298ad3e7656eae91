package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PricingData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Subscribes to the risk feed prices of a set of contracts; the latest prices of each feed are
 * kept.
 */
public class JalvaTraSubscriber extends MaModelPricingVisitor {

    private final Map<String, Map<ContractID, PricingData>> feeds = new HashMap<>();

    public JalvaTraSubscriber(Collection<ContractID> conids) {
        super(conids);
    }

    public synchronized void onJalvaTraPricing(Map<String, Map<ContractID, PricingData>> riskFeeds) {
        for (Map.Entry<String, Map<ContractID, PricingData>> e : riskFeeds.entrySet()) {
            feeds.computeIfAbsent(e.getKey(), k -> new HashMap<>()).putAll(e.getValue());
        }
    }

    /**
     * @return the latest prices of the feed; empty if none came
     */
    public synchronized Map<ContractID, PricingData> getFeed(String name) {
        return new HashMap<>(feeds.getOrDefault(name, new HashMap<ContractID, PricingData>()));
    }
}
