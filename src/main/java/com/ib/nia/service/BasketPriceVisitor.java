package com.ib.nia.service;

import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * Subscribes to the prices of the underlyings its notifiers name, as the basket price service.
 */
public class BasketPriceVisitor extends PriceSubscriber {

    public BasketPriceVisitor(PriceNotifierIf... priceNotifiers) {
        super(priceNotifiers);
    }

    @Override
    public ServiceType getServiceType() {
        return ServiceType.BASKET_PRICE;
    }
}
