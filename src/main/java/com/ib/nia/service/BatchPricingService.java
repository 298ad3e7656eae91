package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Set;

/**
 * A pricing subscription that takes its contracts in one batch.
 */
public class BatchPricingService extends PricingService {

    BatchPricingService(ServiceFactory service, PricingSubscriber subscriber) {
        super(service, subscriber);
    }

    public synchronized void subscribeAll(Set<ContractID> contracts) {
        for (ContractID c : contracts) {
            subscribe(c);
        }
    }
}
