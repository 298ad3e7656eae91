package com.ib.nia.model.data;

import com.ib.jolt.ref.Pair;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * One side (calls or puts) of a volatility curve: points by strike, in ascending strike order.
 * Position i of getEntry, getPoint and getPrice is the i-th strike.
 */
public class PriceCurve {

    private final TreeMap<BigDecimal, PricePoint> points = new TreeMap<>();
    private List<Map.Entry<BigDecimal, PricePoint>> ordered;

    /**
     * Sets the point of a strike, replacing the one there.
     */
    public synchronized void put(BigDecimal strike, PricePoint point) {
        points.put(strike, point);
        ordered = null;
    }

    public synchronized int size() {
        return points.size();
    }

    public synchronized Pair<BigDecimal, PricePoint> getEntry(int i) {
        Map.Entry<BigDecimal, PricePoint> e = ordered().get(i);
        return new Pair<>(e.getKey(), e.getValue());
    }

    public synchronized PricePoint getPoint(int i) {
        return ordered().get(i).getValue();
    }

    /**
     * @return the strike at position i
     */
    public synchronized BigDecimal getPrice(int i) {
        return ordered().get(i).getKey();
    }

    private List<Map.Entry<BigDecimal, PricePoint>> ordered() {
        if (ordered == null) {
            ordered = new ArrayList<>(points.entrySet());
        }
        return ordered;
    }
}
