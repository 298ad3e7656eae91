package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.PlotControlAdapter;

/**
 * Keeps a chart panel with its legend in step with the settings it shows: a change redraws the
 * chart and lays the legend out in the settings' legend mode.
 */
class ViewListener extends PlotControlAdapter {

	final VolChartPanel panel;

	ViewListener(VolChartPanel panel) {
		this.panel = panel;
	}

	@Override
	public void pointAdded(VolatilityPair model, boolean calibrated, int index) {
		panel.getChartPanel().refreshChart();
	}

	@Override
	public void pointChanged(VolatilityPair model, boolean calibrated) {
		panel.getChartPanel().refreshChart();
	}

	@Override
	public void pointRemoved(VolatilityPair model, boolean calibrated) {
		panel.getChartPanel().refreshChart();
	}

	@Override
	public void axisModeChanged(VolatilityPair model, AxisMode oldMode, AxisMode newMode) {
		settingsChanged(model);
	}

	@Override
	public void stackModeChanged(VolatilityPair model, StackMode oldMode, StackMode newMode) {
		settingsChanged(model);
	}

	private void settingsChanged(VolatilityPair model) {
		panel.getHeaderBar().applyHeaderSettings(model.getHeaderSettings());
		panel.getHeaderBar().setPlotMode(model.getPlotMode(), model.isCrosshairVisible());
		panel.getChartPanel().refreshChart();
	}
}
