/*
 * Range axis for a subplot that draws its ticks and then a crosshair through a
 * RangeCrosshairRenderer built with the panel's crosshair settings for this axis. Painting is
 * skipped when the plot's range crosshair is hidden and the panel does not report the crosshair
 * active. Tick labels use the override number format when one is set, else a RangeTickFormat bound
 * to this axis.
 */
package com.ib.chart.spreadanalyzer.gui;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import jutils.ObjectUtil;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

public class SubplotRangeAxis extends ChartNumberAxis implements com.ib.chart.charting.axis.CrosshairAxis {

	SubplotRangeAxis(SpreadAnalyzerChartPanel chart, String label) {
		super(chart, false, false, true, label, true);
		this.chart = chart;
		// Settings are fetched from the panel for this axis, and the renderer receives this axis
		// for both of its first two arguments.
		this.crosshairRenderer = new RangeCrosshairRenderer(
				this, this, chart.getCrosshairSettings(this));
	}

	/**
	 * Uses super.getPlot because getPlot is overridden to call this method; a non-XYPlot throws
	 * ClassCastException.
	 */
	public XYPlot getXYPlot() {
        return (XYPlot)super.getPlot();
    }
	
	private final NumberFormat tickFormat = new RangeTickFormat(this);
	private final com.ib.chart.charting.axis.CrosshairRenderer crosshairRenderer;

	final SpreadAnalyzerChartPanel chart;
	@Override
	public void paintCrosshair(Graphics2D graphics, double crosshair,
			Rectangle2D dataArea, RectangleEdge edge) {
		XYPlot plot = getXYPlot();
		if(!plot.isRangeCrosshairVisible() && !SpreadAnalyzerChartPanel.isCrosshairActive(plot)) {
			return;
		}
		this.crosshairRenderer.paintCrosshair(graphics, crosshair, dataArea, edge);
	}


	@Override
	public NumberFormat createTickFormat() {
		// The override is listed first, so it is chosen when set, and tickFormat is the fallback.
		return ObjectUtil.firstNonNull(new NumberFormat[] {
				getNumberFormatOverride(),
				this.tickFormat});
	}

	@Override
	public float[] calculateAnchorPoint(ValueTick tick, double cursor,
			Rectangle2D dataArea, RectangleEdge edge) {
		// Goes through anchorPoint, which calls the inherited calculation, so the base anchor
		// point stays reachable through anchorPoint without recursing back into this override.
		return anchorPoint(tick, cursor, dataArea, edge);
	}
	@Override
	public AxisState draw(Graphics2D g2, double cursor, Rectangle2D plotArea, Rectangle2D dataArea, RectangleEdge edge, PlotRenderingInfo plotState) {
		AxisState s = super.draw(g2, cursor, plotArea, dataArea, edge, plotState);
		// Painted after the axis so the crosshair lies over the ticks; the axis cursor is passed
		// as the crosshair argument.
		this.paintCrosshair(g2, cursor, dataArea, edge);
		return s;
	}

	public float[] anchorPoint(ValueTick tick, double cursor, Rectangle2D dataArea,
			RectangleEdge edge) {
		return super.calculateAnchorPoint(tick, cursor, dataArea, edge);
	}
	@Override
	public Plot getPlot() {
		return getXYPlot();
	}
}
