package com.ib.nia.service;

/**
 * The subscription of a model hierarchy request; unsubscribe ends it.
 */
public class ScannerSection extends Subscription {

    ScannerSection(ServiceFactory service, Object request) {
        super(service, request);
    }

    public void unsubscribe() {
        cancel();
    }
}
