package com.ib.nia.service;

/**
 * The subscription of a model hierarchy request; unsubscribe ends it.
 */
public class HierarchySubscription extends Subscription {

    HierarchySubscription(ServiceFactory service, Object request) {
        super(service, request);
    }

    public void unsubscribe() {
        cancel();
    }
}
