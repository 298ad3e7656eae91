package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.charting.axis.CrosshairLabelPainter;
import com.ib.chart.charting.axis.CrosshairRenderer;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;

import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

/**
 * Paints the range crosshair's value on a subplot's range axis, in the axis's tick format.
 */
class RangeCrosshairRenderer implements CrosshairRenderer {

	private final ChartNumberAxis axis;
	private final ChartNumberAxis formatSource;
	private final CrosshairSettings settings;

	RangeCrosshairRenderer(ChartNumberAxis axis, ChartNumberAxis formatSource, CrosshairSettings settings) {
		this.axis = axis;
		this.formatSource = formatSource;
		this.settings = settings;
	}

	@Override
	public void paintCrosshair(Graphics2D graphics, double cursor, Rectangle2D dataArea, RectangleEdge edge) {
		XYPlot plot = axis.getXYPlot();
		if (plot == null) {
			return;
		}
		double value = plot.getRangeCrosshairValue();
		NumberFormat format = formatSource.createTickFormat();
		String label = format != null ? format.format(value) : axis.getTickUnit().valueToString(value);
		CrosshairLabelPainter.drawCrosshairLabel(axis, graphics, cursor, dataArea, dataArea, edge, value, label,
				settings.font());
	}
}
