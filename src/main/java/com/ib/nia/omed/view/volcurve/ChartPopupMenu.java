package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.control.EditControls;

/**
 * The popup menu of a volatility chart: the edit items of the models under the mouse, then the
 * chart's own settings.
 */
class ChartPopupMenu extends VolCurvePopupMenu {

	ChartPopupMenu(EditControls controls) {
		super(controls);
	}

	EditControls getEditControls() {
		return getController();
	}

	/**
	 * Enables the items that apply to the models now set.
	 */
	void updateMenu() {
		refreshState();
	}
}
