package com.ib.nia.service;

import com.ib.jolt.ref.ContractRef;
import com.ib.nia.model.data.PriceCurve;

/**
 * A volatility curve of a contract group: the call and put sides at an underlying price.
 */
public abstract class VolCurveSource extends ContractGroup {

    protected VolCurveSource(ContractRef contractRef, String name) {
        super(contractRef, name);
    }

    /**
     * @return the underlying price the curve was taken at
     */
    public abstract double getPrice();

    public abstract PriceCurve getCallSide();

    public abstract PriceCurve getPutSide();
}
