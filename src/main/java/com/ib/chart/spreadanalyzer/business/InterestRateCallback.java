/*
 * Stores an interest rate in the caller's holder when the rate provider calls back;
 * SpreadPricescanRequest.getInterestRate creates one per request, passing itself and the holder.
 */
package com.ib.chart.spreadanalyzer.business;

import com.ib.jolt.ref.interest.InterestRate;
import com.ib.jolt.util.Holder;

import jalrotor.models.Callback;

class InterestRateCallback implements Callback<InterestRate> {
    InterestRateCallback(SpreadPricescanRequest requestArg, Holder holderArg) {
        this.request = requestArg;
        this.holder = holderArg;
    }

    @Override
    public void execute(InterestRate arg) {
        this.holder.set(arg);
    }

    final SpreadPricescanRequest request;
    final Holder holder;
}
