package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.PlotControlAdapter;

/**
 * Follows the settings of an underlying of its own: a change of its modes shows the underlying as
 * one with its own settings and redraws the panel.
 */
class UnderlyingSettingsListener extends PlotControlAdapter {

	final VolCurvePanel2 panel;

	UnderlyingSettingsListener(VolCurvePanel2 panel) {
		this.panel = panel;
	}

	@Override
	public void axisModeChanged(VolatilityPair model, AxisMode oldMode, AxisMode newMode) {
		changed();
	}

	@Override
	public void stackModeChanged(VolatilityPair model, StackMode oldMode, StackMode newMode) {
		changed();
	}

	private void changed() {
		panel.getUnderlyingSettingsItem().setSelected(true);
		panel.refresh();
	}
}
