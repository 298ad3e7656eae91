package com.ib.nia.service;

import com.ib.nia.model.data.PriceCurve;

/**
 * A volatility curve as a message carries it: fixed sides at a fixed price.
 */
public class VolCurveSnapshot extends VolCurveSource {

    private final PriceCurve callSide;
    private final PriceCurve putSide;
    private final double price;

    public VolCurveSnapshot(ContractGroup group, PriceCurve callSide, PriceCurve putSide, double price) {
        super(group.getContractRef(), group.getName());
        this.callSide = callSide;
        this.putSide = putSide;
        this.price = price;
    }

    @Override
    public double getPrice() {
        return price;
    }

    @Override
    public PriceCurve getCallSide() {
        return callSide;
    }

    @Override
    public PriceCurve getPutSide() {
        return putSide;
    }
}
