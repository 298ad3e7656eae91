package com.ib.nia.control.message;

import com.ib.nia.model.data.PriceCurve;
import com.ib.nia.service.ContractGroup;
import com.ib.nia.service.VolCurveSource;

/**
 * A volatility curve as a message carried it: fixed sides at a fixed price.
 */
final class VolCurveSnapshot extends VolCurveSource {

    private final PriceCurve callSide;
    private final PriceCurve putSide;
    private final double price;

    VolCurveSnapshot(ContractGroup group, PriceCurve callSide, PriceCurve putSide, double price) {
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
