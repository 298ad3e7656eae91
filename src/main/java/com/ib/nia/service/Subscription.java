package com.ib.nia.service;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A subscription whose updates can be paused (stop) and resumed (start) until it is cancelled.
 * A new subscription is started.
 */
public class Subscription extends ServiceSubscription {

    private volatile boolean started = true;
    private volatile ContractID contract;

    Subscription(ServiceFactory service, Object request) {
        super(service, request);
    }

    /**
     * @param contract the contract whose updates the subscription follows
     */
    public void setContract(ContractID contract) {
        this.contract = contract;
    }

    public ContractID getContract() {
        return contract;
    }

    public void start() {
        started = !isCancelled();
    }

    public void stop() {
        started = false;
    }

    /**
     * @return true while updates are to reach the request
     */
    public boolean isStarted() {
        return started && !isCancelled();
    }

    @Override
    public void cancel() {
        started = false;
        super.cancel();
    }
}
