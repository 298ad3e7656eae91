package com.ib.chart;

import java.awt.Font;
import java.awt.font.FontRenderContext;
import java.awt.geom.Rectangle2D;

import com.ib.chart.charting.SeriesStyle;
import com.ib.chart.charting.plot.AxisChartPlot;
import com.ib.chart.charting.plot.ChartMarker;
import com.ib.chart.charting.plot.PlotMetrics;
import com.ib.chart.order.ChartOrder;
import com.ib.chart.order.OrderPlot;
import com.ib.chart.order.PlotList;

import cybezo.settings.ChartColorMgr;

import belvalio.chart.TwsMarkerDirection;

import org.jfree.chart.annotations.XYLineAnnotation;
import org.jfree.chart.annotations.XYTextAnnotation;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Marker;
import org.jfree.data.Range;
import org.jfree.ui.Layer;
import org.jfree.ui.TextAnchor;

/**
 * Lays the lines and labels of the orders on a chart's plot.
 */
public final class ChartUtil {

    private static final Font DEFAULT_LABEL_FONT = new Font(Font.SANS_SERIF, Font.BOLD, 10);
    private static final FontRenderContext FONT_CONTEXT = new FontRenderContext(null, true, true);
    private static final int LABEL_GAP = 4;

    private ChartUtil() {
    }

    /** Lays a price marker across the plot against its main price axis. */
    public static void addMarker(Layer layer, PlotMetrics context, Marker marker, TwsMarkerDirection direction) {
        addMarkerOnAxis(layer, context, marker, direction, 0);
    }

    /**
     * Lays a price marker against the price axis of the given index (direction DEFAULT: across the
     * plot at the marker's value). A chart marker that runs between two times is drawn from the
     * one to the other, cut to the time axis, with its label at its left end.
     */
    public static void addMarkerOnAxis(Layer layer, PlotMetrics context, Marker marker, TwsMarkerDirection direction, int axisIndex) {
        AxisChartPlot plot = context.getPlot();
        if (plot == null) {
            return;
        }
        if (!(marker instanceof ChartMarker) || plot.getDomainAxis() == null) {
            plot.addRangeMarker(axisIndex, marker, layer);
            return;
        }
        ChartMarker line = (ChartMarker) marker;
        Range time = plot.getDomainAxis().getRange();
        double start = Math.max(line.getStartTime(), time.getLowerBound());
        double end = Math.min(line.getEndTime(), time.getUpperBound());
        if (start > end) {
            return;
        }
        plot.addAnnotation(new XYLineAnnotation(start, line.getValue(), end, line.getValue(), line.getStroke(), line.getPaint()));
        if (line.getLabel() != null) {
            XYTextAnnotation label = new XYTextAnnotation(line.getLabel(), start, line.getValue());
            label.setFont(line.getLabelFont());
            label.setPaint(line.getLabelPaint());
            label.setTextAnchor(line.getLabelTextAnchor());
            plot.addAnnotation(label);
        }
    }

    /**
     * Lays the labels of an order (transmit, cancel, attach) at the right end of its line, from
     * right to left, and keeps where each is drawn so that a click can find it; the label under
     * the mouse (hover) is drawn larger. Nothing is laid before the plot was first drawn.
     */
    public static void addOrderLabels(ChartOrder order, PlotList plots, OrderPlot hover, PlotMetrics context, ChartColorMgr colors,
            SeriesStyle style, Font font) {
        AxisChartPlot plot = context.getPlot();
        Rectangle2D area = plot == null ? null : plot.getDataArea();
        ValueAxis timeAxis = plot == null ? null : plot.getDomainAxis();
        ValueAxis priceAxis = plot == null ? null : plot.getRangeAxis();
        if (area == null || timeAxis == null || priceAxis == null) {
            return;
        }
        double price = order.getScaledPrice();
        double y = priceAxis.valueToJava2D(price, area, plot.getRangeAxisEdge());
        Font base = font == null ? DEFAULT_LABEL_FONT : font;
        double right = area.getMaxX();
        for (OrderPlot orderPlot : plots) {
            Font labelFont = orderPlot == hover ? base.deriveFont(base.getSize2D() + 2.0f) : base;
            Rectangle2D text = labelFont.getStringBounds(orderPlot.getText(), FONT_CONTEXT);
            double width = text.getWidth() + LABEL_GAP;
            double height = text.getHeight();
            double left = right - width;
            orderPlot.setBounds(left, y - height / 2.0d, width, height);
            XYTextAnnotation label = new XYTextAnnotation(orderPlot.getText(),
                    timeAxis.java2DToValue(left + width / 2.0d, area, plot.getDomainAxisEdge()), price);
            label.setFont(labelFont);
            label.setPaint(orderPlot.getColor(colors, style));
            label.setTextAnchor(TextAnchor.CENTER);
            plot.addAnnotation(label);
            right = left - LABEL_GAP;
        }
    }
}
