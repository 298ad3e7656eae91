package com.ib.nia.service;

import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * Subscribes to the prices of the underlyings its notifiers name.
 */
public class PriceSubscriber extends ResultVisitor implements PriceNotifierResult {

    private final PriceNotifierIf[] priceNotifiers;

    public PriceSubscriber(PriceNotifierIf... priceNotifiers) {
        this.priceNotifiers = priceNotifiers.clone();
    }

    public PriceNotifierIf[] getPriceNotifiers() {
        return priceNotifiers.clone();
    }

    @Override
    public PriceNotifierIf[] getNotifiers() {
        return getPriceNotifiers();
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.PRICE;
    }
}
