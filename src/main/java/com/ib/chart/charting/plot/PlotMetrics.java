package com.ib.chart.charting.plot;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the value of a contract sits on the chart's plot: its offset, or the alternate offset for
 * the contracts set to mode 1 (those drawn against a second scale).
 */
public class PlotMetrics {

    /** The mode of the contracts drawn at the alternate offset. */
    public static final int ALTERNATE = 1;

    private final Map<Integer, Integer> modes = new HashMap<Integer, Integer>();
    private double offset;
    private double alternateOffset;

    public synchronized int getMode(int code) {
        Integer mode = modes.get(code);
        return mode == null ? 0 : mode;
    }

    public synchronized void setMode(int code, int mode) {
        modes.put(code, mode);
    }

    public synchronized double getOffset() {
        return offset;
    }

    public synchronized double getAlternateOffset() {
        return alternateOffset;
    }

    public synchronized void setOffsets(double offset, double alternateOffset) {
        this.offset = offset;
        this.alternateOffset = alternateOffset;
    }
}
