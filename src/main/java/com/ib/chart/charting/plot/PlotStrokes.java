package com.ib.chart.charting.plot;

import java.awt.BasicStroke;

/**
 * The strokes of the lines that a chart draws over its series.
 */
public final class PlotStrokes {

    /** A plain line, one pixel wide. */
    public static final BasicStroke DEFAULT_STROKE = new BasicStroke(1.0f);

    private PlotStrokes() {
    }
}
