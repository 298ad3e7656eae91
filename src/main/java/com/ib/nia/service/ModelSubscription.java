package com.ib.nia.service;

/**
 * The subscription of a model update handler: activate starts its updates, release ends it.
 */
public class ModelSubscription extends Subscription {

    ModelSubscription(ServiceFactory service, Object request) {
        super(service, request);
    }

    public void activate() {
        start();
    }

    public void release() {
        cancel();
    }
}
