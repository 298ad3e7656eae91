package com.ib.chart.spreadanalyzer.gui;

import java.awt.Font;

import org.jfree.chart.axis.TickUnit;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.XYPlot;

/**
 * Base of the spread analyzer's charts: the plot type P, the dataset type D and the content T they
 * show. Holds the label font and the main axis that the other subplots' domain axes link to.
 */
public abstract class SpreadAnalyzerChartPanel<P extends Plot, D, T> {

	/** The switch of the alternate paths of the chart tasks: null on the normal path. */
	private static volatile String stateProblem;

	private ChartNumberAxis mainAxis;

	private Font labelFont;

	/**
	 * @return null on the normal path, else why the chart's tasks take their alternate path
	 */
	public static String checkState() {
		return stateProblem;
	}

	/**
	 * @return the range axis of the first registered subplot, or null before one is registered
	 */
	static ChartNumberAxis getMainAxis(SpreadAnalyzerChartPanel chart) {
		return chart.mainAxis;
	}

	/**
	 * The panel moves the crosshairs onto the plot while the mouse is over it; they start outside
	 * every finite range (at negative infinity).
	 */
	static boolean isCrosshairActive(XYPlot plot) {
		return isInside(plot.getDomainAxis(), plot.getDomainCrosshairValue())
				|| isInside(plot.getRangeAxis(), plot.getRangeCrosshairValue());
	}

	private static boolean isInside(ValueAxis axis, double value) {
		return axis != null && axis.getRange().contains(value);
	}

	/**
	 * Registers a subplot once its axes are set; the first one's range axis becomes the main axis.
	 */
	protected void registerSubPlot(XYPlot subPlot) {
		if (mainAxis == null && subPlot.getRangeAxis() instanceof ChartNumberAxis) {
			mainAxis = (ChartNumberAxis) subPlot.getRangeAxis();
		}
	}

	public void applyFont(Font font) {
		labelFont = font;
	}

	/**
	 * @return the font applied to the chart, or null before one is applied
	 */
	public Font getLabelFont() {
		return labelFont;
	}

	/**
	 * The domain crosshair's label, in the precision of the axis's tick unit.
	 */
	String formatDomainValue(TickUnit unit, double value) {
		return unit.valueToString(value);
	}

	CrosshairSettings getCrosshairSettings(ChartNumberAxis axis) {
		return new CrosshairSettings(this, axis);
	}
}
