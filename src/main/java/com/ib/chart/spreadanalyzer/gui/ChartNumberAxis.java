package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.charting.axis.BaseAxis;

import feature.font.FontType;

import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.NumberTick;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;
import org.jfree.ui.RectangleEdge;

/**
 * A number axis of a spread analyzer chart. Its tick labels come from createTickFormat; an axis
 * linked to the chart's main plot reads that plot (and its crosshair) instead of its own.
 */
public class ChartNumberAxis extends BaseAxis {

	private XYPlot domainPlot;

	public ChartNumberAxis(SpreadAnalyzerChartPanel chart, boolean logScale, boolean compactLabels,
			boolean labelEnabled, String title, boolean smallFont) {
		super(FontType.CHART, logScale, compactLabels, labelEnabled, title, smallFont);
	}

	/**
	 * Links this axis to the chart's main plot.
	 */
	public void setDomainPlot(XYPlot plot) {
		this.domainPlot = plot;
	}

	public XYPlot getXYPlot() {
		return (XYPlot) getPlot();
	}

	@Override
	public Plot getPlot() {
		return domainPlot != null ? domainPlot : super.getPlot();
	}

	/**
	 * @return the format of the tick labels, or null to keep the tick unit's own
	 */
	public NumberFormat createTickFormat() {
		return getNumberFormatOverride();
	}

	@Override
	public List<ValueTick> refreshTicks(Graphics2D graphics, AxisState state, Rectangle2D dataArea, RectangleEdge edge) {
		List<ValueTick> ticks = super.refreshTicks(graphics, state, dataArea, edge);
		NumberFormat format = createTickFormat();
		if (format == null) {
			return ticks;
		}
		List<ValueTick> formatted = new ArrayList<ValueTick>(ticks.size());
		for (ValueTick tick : ticks) {
			// minor ticks keep their empty label
			String text = tick.getText() == null || tick.getText().isEmpty() ? tick.getText() : format.format(tick.getValue());
			formatted.add(new NumberTick(tick.getTickType(), tick.getValue(), text, tick.getTextAnchor(),
					tick.getRotationAnchor(), tick.getAngle()));
		}
		return formatted;
	}

	@Override
	public float[] calculateAnchorPoint(ValueTick tick, double cursor, Rectangle2D dataArea, RectangleEdge edge) {
		return super.calculateAnchorPoint(tick, cursor, dataArea, edge);
	}
}
