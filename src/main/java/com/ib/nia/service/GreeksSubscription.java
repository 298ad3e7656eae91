package com.ib.nia.service;

/**
 * The subscription of a greeks update handler: activate starts its updates, release ends it.
 */
public class GreeksSubscription extends Subscription {

    GreeksSubscription(ServiceFactory service, Object request) {
        super(service, request);
    }

    public void activate() {
        start();
    }

    public void release() {
        cancel();
    }
}
