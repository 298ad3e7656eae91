/*
 * Defers a callback: when run, it reads the owner's aggregation underlying price at that moment
 * and passes it, possibly null, to the callback.
 */
package com.ib.chart.spreadanalyzer.business;

import jalrotor.models.Callback;

/**
 * Runs a callback with the owner's aggregation underlying price
 */
class PriceCallbackRunner implements Runnable {
	final GraphGroup owner;
    final Callback callback;

    PriceCallbackRunner(final GraphGroup owner, final Callback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() { this.callback.execute(GraphGroup.getAggregationUnderlyingPrice(owner)); }
}
