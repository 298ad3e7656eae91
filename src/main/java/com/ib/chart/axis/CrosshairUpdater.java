package com.ib.chart.axis;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jfree.chart.ChartMouseEvent;
import org.jfree.chart.ChartMouseListener;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * Moves the crosshair of an XY chart with the mouse, and hides it when the mouse leaves the chart.
 * Axes that are {@link CrosshairOwner}s are told the crosshair value as well. Register it on the
 * chart panel both as mouse listener and as chart mouse listener.
 */
public class CrosshairUpdater extends MouseAdapter implements ChartMouseListener {

	private final boolean domain;
	private final boolean range;

	/**
	 * @param domain whether the domain crosshair follows the mouse
	 * @param range whether the range crosshair follows the mouse
	 */
	public CrosshairUpdater(boolean domain, boolean range) {
		this.domain = domain;
		this.range = range;
	}

	@Override
	public void chartMouseClicked(ChartMouseEvent event) {
		// A click puts the crosshair where the mouse is, as moving there does.
		chartMouseMoved(event);
	}

	@Override
	public void chartMouseMoved(ChartMouseEvent event) {
		Plot plot = event.getChart().getPlot();
		if (!(plot instanceof XYPlot) || !(event.getTrigger().getSource() instanceof ChartPanel)) {
			return;
		}
		ChartPanel panel = (ChartPanel) event.getTrigger().getSource();
		XYPlot xyPlot = (XYPlot) plot;
		Rectangle2D dataArea = panel.getScreenDataArea();
		Point2D p = event.getTrigger().getPoint();
		if (dataArea == null || !dataArea.contains(p)) {
			update(xyPlot, Double.NaN, Double.NaN);
			return;
		}
		double x = xyPlot.getDomainAxis().java2DToValue(p.getX(), dataArea, xyPlot.getDomainAxisEdge());
		double y = xyPlot.getRangeAxis().java2DToValue(p.getY(), dataArea, xyPlot.getRangeAxisEdge());
		update(xyPlot, x, y);
	}

	@Override
	public void mouseExited(MouseEvent event) {
		if (event.getSource() instanceof ChartPanel) {
			ChartPanel panel = (ChartPanel) event.getSource();
			if (panel.getChart() != null && panel.getChart().getPlot() instanceof XYPlot) {
				update((XYPlot) panel.getChart().getPlot(), Double.NaN, Double.NaN);
			}
		}
	}

	/** NaN values hide the crosshair. */
	private void update(XYPlot plot, double x, double y) {
		if (domain) {
			plot.setDomainCrosshairVisible(!Double.isNaN(x));
			if (!Double.isNaN(x)) {
				plot.setDomainCrosshairValue(x);
			}
			setOwnerValue(plot.getDomainAxis(), x);
		}
		if (range) {
			plot.setRangeCrosshairVisible(!Double.isNaN(y));
			if (!Double.isNaN(y)) {
				plot.setRangeCrosshairValue(y);
			}
			setOwnerValue(plot.getRangeAxis(), y);
		}
	}

	private static void setOwnerValue(ValueAxis axis, double value) {
		if (axis instanceof CrosshairOwner) {
			((CrosshairOwner) axis).crosshair().set(value);
		}
	}
}
