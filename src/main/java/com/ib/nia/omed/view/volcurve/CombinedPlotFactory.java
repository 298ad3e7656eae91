package com.ib.nia.omed.view.volcurve;

import com.ib.chart.axis.ConstrainedRangeNumberAxis;
import com.ib.chart.plot.scroll.ScrollableCombinedRangeXYPlot;

/**
 * The plot of a volatility chart in combined mode: a plot a model side by side, sharing the
 * volatility axis.
 */
class CombinedPlotFactory extends ScrollableCombinedRangeXYPlot {

	final VolatilityCurveChart chart;

	CombinedPlotFactory(VolatilityCurveChart chart, ConstrainedRangeNumberAxis volatilityAxis) {
		super(volatilityAxis);
		this.chart = chart;
		setGap(10);
	}
}
