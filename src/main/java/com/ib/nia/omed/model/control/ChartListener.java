package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.VolatilityPair;

/**
 * Hears of the changes of a chart's model (VolatilityPair): its points and its axis and stack
 * modes.
 */
public interface ChartListener {

	/**
	 * @param calibrated whether the point belongs to the calibrated (fitted) curve
	 * @param index      the position of the new point
	 */
	void pointAdded(VolatilityPair model, boolean calibrated, int index);

	void pointChanged(VolatilityPair model, boolean calibrated);

	void pointRemoved(VolatilityPair model, boolean calibrated);

	void axisModeChanged(VolatilityPair model, AxisMode oldMode, AxisMode newMode);

	void stackModeChanged(VolatilityPair model, StackMode oldMode, StackMode newMode);
}
