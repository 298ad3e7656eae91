package com.ib.chart.charting.plot;

import java.awt.BasicStroke;
import java.awt.Color;

import org.jfree.chart.plot.ValueMarker;

/**
 * A price line that runs from one time to another on a chart (an order from its receipt to its
 * end); Long.MIN_VALUE and Long.MAX_VALUE run it to the plot's left and right edges.
 */
public class ChartMarker extends ValueMarker {

    private static final long serialVersionUID = 1L;

    private final long startTime;
    private final long endTime;

    public ChartMarker(double value, long startTime, long endTime, Color paint, BasicStroke stroke, Color outlinePaint,
            BasicStroke outlineStroke, float alpha) {
        super(value, paint, stroke, outlinePaint, outlineStroke, alpha);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }
}
