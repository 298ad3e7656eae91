package com.ib.nia.model.data;

import com.ib.nia.service.ContractGroup;
import com.ib.nia.service.VolCurveSnapshot;

import java.util.ArrayList;
import java.util.List;

/**
 * The volatility curve of an expiry group, as it is sent to the group's services.
 */
public class VolCurveData extends VolCurveSnapshot {

    public VolCurveData(ContractGroup group, PriceCurve callSide, PriceCurve putSide, double price) {
        super(group, callSide, putSide, price);
    }

    /**
     * @return the points of the call side, then those of the put side, each in strike order
     */
    public List<PricePoint> getPoints() {
        List<PricePoint> points = new ArrayList<PricePoint>();
        addPoints(points, getCallSide());
        addPoints(points, getPutSide());
        return points;
    }

    private static void addPoints(List<PricePoint> points, PriceCurve side) {
        if (side == null)
            return;
        for (int i = 0; i < side.size(); i++) {
            points.add(side.getPoint(i));
        }
    }
}
