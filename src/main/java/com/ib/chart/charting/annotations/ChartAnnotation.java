package com.ib.chart.charting.annotations;

import java.awt.Color;
import java.awt.Font;

import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.TextAnchor;

/**
 * A short text that marks a moment on a chart's time axis (an order's submit and first trade),
 * standing on the bottom of the plot's price range, with a tooltip. A highlighted one is bold.
 */
public class ChartAnnotation extends XYTextAnnotation {

    private static final long serialVersionUID = 1L;

    public ChartAnnotation(XYPlot plot, String text, String toolTip, long time, boolean highlight, Color color) {
        super(text, time, plot.getRangeAxis() == null ? 0.0d : plot.getRangeAxis().getLowerBound());
        setToolTipText(toolTip);
        setPaint(color);
        setTextAnchor(TextAnchor.BOTTOM_CENTER);
        setFont(new Font(Font.SANS_SERIF, highlight ? Font.BOLD : Font.PLAIN, 9));
    }
}
