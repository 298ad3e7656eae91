package com.ib.nia.service;

import com.ib.jolt.ref.price.PriceNotifierIf;

/**
 * A service that subscribes to the prices of the underlyings its notifiers name; the price tasks
 * send each notifier the prices of its underlying.
 */
public interface PriceNotifierResult {

    PriceNotifierIf[] getNotifiers();
}
