package com.ib.nia.service;

/**
 * The subscription of a price update handler: activate starts its updates, release ends it.
 */
public class PriceSubscription extends Subscription {

    PriceSubscription(ServiceFactory service, Object request) {
        super(service, request);
    }

    public void activate() {
        start();
    }

    public void release() {
        cancel();
    }
}
