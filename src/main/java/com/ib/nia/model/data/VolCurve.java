package com.ib.nia.model.data;

import com.ib.nia.service.ContractGroup;

/**
 * A volatility curve of an expiry as the curve organizer keeps it: the group it is kept for (the
 * underlying and the expiry), the underlying price it was taken at and its call and put sides.
 */
public class VolCurve {

    private final ContractGroup key;
    private final double price;
    private final PriceCurve callSide;
    private final PriceCurve putSide;

    public VolCurve(ContractGroup key, double price, PriceCurve callSide, PriceCurve putSide) {
        this.key = key;
        this.price = price;
        this.callSide = callSide;
        this.putSide = putSide;
    }

    public ContractGroup getKey() {
        return key;
    }

    public double getPrice() {
        return price;
    }

    public PriceCurve getCallSide() {
        return callSide;
    }

    public PriceCurve getPutSide() {
        return putSide;
    }
}
