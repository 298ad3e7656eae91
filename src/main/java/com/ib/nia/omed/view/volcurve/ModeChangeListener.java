package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.PlotControlAdapter;

/**
 * Redraws the volatility tab of a tabbed view when the modes of its model change.
 */
class ModeChangeListener extends PlotControlAdapter {

	final VolTabbedPanel panel;

	ModeChangeListener(VolTabbedPanel panel) {
		this.panel = panel;
	}

	@Override
	public void axisModeChanged(VolatilityPair model, AxisMode oldMode, AxisMode newMode) {
		panel.refreshVolPanel();
	}

	@Override
	public void stackModeChanged(VolatilityPair model, StackMode oldMode, StackMode newMode) {
		panel.refreshVolPanel();
	}
}
