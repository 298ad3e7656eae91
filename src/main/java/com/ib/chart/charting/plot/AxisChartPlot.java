package com.ib.chart.charting.plot;

import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.PlotState;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.Layer;

/**
 * The plot a chart's axes belong to. It keeps the data area of its last drawing, which the axes
 * map their label padding against; while frozen (the user drags or scrolls) the axes keep their
 * ranges.
 */
public class AxisChartPlot extends XYPlot {

    private static final long serialVersionUID = 1L;

    private volatile boolean frozen;
    private Rectangle2D dataArea;
    private Layer markerLayer = Layer.FOREGROUND;

    public boolean isFrozen() {
        return frozen;
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    /** The data area of the last drawing, null before the plot was drawn. */
    public Rectangle2D getDataArea() {
        return dataArea;
    }

    public void setDataArea(Rectangle2D dataArea) {
        this.dataArea = dataArea;
    }

    /** The layer the price markers laid over the series are drawn in: in front of them unless set. */
    public Layer getMarkerLayer() {
        return markerLayer;
    }

    public void setMarkerLayer(Layer markerLayer) {
        this.markerLayer = markerLayer;
    }

    public int getTopInset() {
        return (int) getInsets().getTop();
    }

    public int getBottomInset() {
        return (int) getInsets().getBottom();
    }

    @Override
    public void draw(Graphics2D g2, Rectangle2D area, Point2D anchor, PlotState parentState, PlotRenderingInfo info) {
        super.draw(g2, area, anchor, parentState, info);
        if (info != null) {
            dataArea = info.getDataArea();
        }
    }
}
