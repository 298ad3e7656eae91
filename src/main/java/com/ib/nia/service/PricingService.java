package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The pricing subscription of one PricingSubscriber: the contracts it prices, added and removed
 * one by one, and whether updates are suspended.
 */
public class PricingService extends Subscription {

    private final Set<ContractID> contracts = new LinkedHashSet<>();
    private volatile boolean suspended;

    PricingService(ServiceFactory service, PricingSubscriber subscriber) {
        super(service, subscriber);
    }

    public synchronized void subscribe(ContractID contract) {
        contracts.add(contract);
    }

    public synchronized void unsubscribe(ContractID contract) {
        contracts.remove(contract);
    }

    public synchronized Set<ContractID> getContracts() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(contracts));
    }

    public void setSuspended(boolean suspended) {
        this.suspended = suspended;
    }

    public boolean isSuspended() {
        return suspended;
    }

    /** Ends the subscription. */
    public void close() {
        cancel();
    }
}
