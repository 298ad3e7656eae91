package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.PlotControlAdapter;

/**
 * Redraws a volatility chart when the points or modes of its settings change.
 */
class ChartListenerImpl extends PlotControlAdapter {

	final VolatilityCurveChart chart;

	ChartListenerImpl(VolatilityCurveChart chart) {
		this.chart = chart;
	}

	@Override
	public void pointAdded(VolatilityPair model, boolean calibrated, int index) {
		chart.refreshChart();
	}

	@Override
	public void pointChanged(VolatilityPair model, boolean calibrated) {
		chart.refreshChart();
	}

	@Override
	public void pointRemoved(VolatilityPair model, boolean calibrated) {
		chart.refreshChart();
	}

	@Override
	public void axisModeChanged(VolatilityPair model, AxisMode oldMode, AxisMode newMode) {
		chart.refreshChart();
	}

	@Override
	public void stackModeChanged(VolatilityPair model, StackMode oldMode, StackMode newMode) {
		chart.refreshChart();
	}
}
