package com.ib.chart.charting.axis;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import jutils.Log;

import org.jfree.data.Range;
import org.jfree.ui.RectangleEdge;

/**
 * Paints an axis where the chart paints its axes on its own: the axis line, the extra price
 * levels and the visible price markers (labels on the axis, lines across the data area).
 */
public class AxisHelper {

    private static final int LABEL_GAP = 3;

    private final PriceMarkerProvider markers;
    private final AxisRangeSource axis;

    public AxisHelper(PriceMarkerProvider markers, AxisRangeSource axis) {
        this.markers = markers;
        this.axis = axis;
    }

    public void paint(Graphics2D g2, double anchor, Rectangle2D dataArea, RectangleEdge edge) {
        Range range = axis.getRange();
        if (range == null || dataArea == null) {
            return;
        }
        g2.draw(new Line2D.Double(anchor, dataArea.getMinY(), anchor, dataArea.getMaxY()));
        for (AxisPriceLevel level : markers.getExtraTicks()) {
            paintLabel(g2, anchor, dataArea, edge, range, level.getValue(), level.getLabel(), g2.getColor());
        }
        for (MarkerType type : MarkerType.values()) {
            if (!markers.isMarkerVisible(type)) {
                continue;
            }
            Object source = markers.getMarkerPrice(type);
            if (!(source instanceof solleza.data.MarkerPrice)) {
                continue;
            }
            double value = markers.getMarkerValue((solleza.data.MarkerPrice) source, markers.getMarketData());
            Color color = markers.getMarkerColor(type);
            if (type.isLine()) {
                paintLine(g2, dataArea, edge, range, value, color);
            } else {
                paintLabel(g2, anchor, dataArea, edge, range, value, format(value), color);
            }
        }
    }

    /** The value as the marker labels show it. */
    String format(double value) {
        NumberFormat format = markers.getNumberFormat();
        return format != null ? format.format(value) : String.valueOf(value);
    }

    private void paintLine(Graphics2D g2, Rectangle2D dataArea, RectangleEdge edge, Range range, double value, Color color) {
        if (!Log.isValid(value) || !range.contains(value)) {
            return;
        }
        double y = axis.valueToJava2D(value, dataArea, edge);
        Color old = g2.getColor();
        java.awt.Stroke oldStroke = g2.getStroke();
        g2.setColor(color != null ? color : old);
        g2.setStroke(new BasicStroke(1f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER, 1f, new float[] {3f, 3f}, 0f));
        g2.draw(new Line2D.Double(dataArea.getMinX(), y, dataArea.getMaxX(), y));
        g2.setStroke(oldStroke);
        g2.setColor(old);
    }

    private void paintLabel(Graphics2D g2, double anchor, Rectangle2D dataArea, RectangleEdge edge, Range range,
            double value, String label, Color color) {
        if (!Log.isValid(value) || !range.contains(value) || label == null) {
            return;
        }
        double y = axis.valueToJava2D(value, dataArea, edge);
        Color old = g2.getColor();
        g2.setColor(color != null ? color : old);
        float baseline = (float) y + g2.getFontMetrics().getAscent() / 2f;
        float x = edge == RectangleEdge.LEFT
                ? (float) anchor - LABEL_GAP - g2.getFontMetrics().stringWidth(label)
                : (float) anchor + LABEL_GAP;
        g2.drawString(label, x, baseline);
        g2.setColor(old);
    }
}
