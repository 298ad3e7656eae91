package com.ib.chart.charting.axis;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import org.jfree.data.Range;
import org.jfree.ui.RectangleEdge;

/**
 * An axis as its painter (AxisHelper) reads it: its range and where a value falls on the screen.
 */
public interface AxisRangeSource {

    Range getRange();

    double valueToJava2D(double value, Rectangle2D area, RectangleEdge edge);

    /** Paints the axis itself, where the chart paints its axes on its own. */
    void paintAxis(Graphics2D g2, double anchor, Rectangle2D dataArea, RectangleEdge edge);
}
