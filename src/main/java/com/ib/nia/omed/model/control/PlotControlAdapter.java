package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.VolatilityPair;

/**
 * A chart listener that ignores every change; subclasses take the ones they need.
 */
public abstract class PlotControlAdapter implements ChartListener {

	@Override
	public void pointAdded(VolatilityPair model, boolean calibrated, int index) {
	}

	@Override
	public void pointChanged(VolatilityPair model, boolean calibrated) {
	}

	@Override
	public void pointRemoved(VolatilityPair model, boolean calibrated) {
	}

	@Override
	public void axisModeChanged(VolatilityPair model, AxisMode oldMode, AxisMode newMode) {
	}

	@Override
	public void stackModeChanged(VolatilityPair model, StackMode oldMode, StackMode newMode) {
	}
}
