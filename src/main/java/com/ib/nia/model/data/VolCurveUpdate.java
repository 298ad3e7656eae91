package com.ib.nia.model.data;

import com.ib.jolt.ref.Volatility.VolUnit;
import com.ib.nia.model.data.ModelVolatility.VolSource;
import com.ib.nia.service.ContractGroup;
import com.ib.nia.service.VolCurveSnapshot;

/**
 * A stored volatility curve sent to a service as an update: stamped with its time, the unit of its
 * volatilities and where they came from. A side given here replaces the curve's own.
 */
public class VolCurveUpdate extends VolCurveSnapshot {

    private final long time;
    private final VolUnit unit;
    private final VolSource source;

    public VolCurveUpdate(long time, ContractGroup key, PriceCurve callSide, PriceCurve putSide, VolCurve curve,
            VolUnit unit, VolSource source) {
        super(key, callSide != null ? callSide : curve.getCallSide(), putSide != null ? putSide : curve.getPutSide(),
                curve.getPrice());
        this.time = time;
        this.unit = unit;
        this.source = source;
    }

    public long getTime() {
        return time;
    }

    public VolUnit getUnit() {
        return unit;
    }

    public VolSource getSource() {
        return source;
    }
}
