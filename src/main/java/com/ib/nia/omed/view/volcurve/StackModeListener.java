/*
 * Rebuilds the child panels of a VolCurvePanel2 when the stack mode changes. Leaving MERGED
 * outside editing splits the merged panel back into one expiry per curve. Another MERGED case
 * regathers the curves of every expiry panel and adds them again, and any other change only
 * re-lays out the children.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.PlotModeModel.StackMode;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.PlotControlAdapter;

import java.util.ArrayList;
import java.util.List;

class StackModeListener extends PlotControlAdapter {
	
	final VolCurvePanel2 stack;
	
	StackModeListener(VolCurvePanel2 stack){
		this.stack = stack;
	}
	
	@Override
	public void stackModeChanged(VolatilityPair point, StackMode oldMode, StackMode newMode) {

		boolean isEditing = EditMode.isEditing();

		if (!isEditing && oldMode == StackMode.MERGED && stack.panelOf() != null) {

			stack.detachPanel();

			stack.panelOf().dispose();
			stack.remove(stack.panelOf());

			// The curves are read from the merged panel after it is disposed and removed, so
			// setPanelOf(null) must wait until this loop ends.
			for (CurveModel series : stack.panelOf().getCurves())
				stack.addExpiry(series);
			stack.setPanelOf(null);

			stack.revalidate();
			stack.repaint();
			return;
		}

		if ((isEditing ? oldMode : newMode) == StackMode.MERGED) {
			List<CurveModel> curves = new ArrayList<>();

			for (ExpiryPanel panel : stack.expiryPanelsOf().values()) {
				panel.dispose();
				stack.remove(panel);
				curves.addAll(panel.getCurves());
			}
			// The map is cleared only after the loop, since the loop walks its values.
			stack.expiryPanelsOf().clear();

			for (var series : curves)
				stack.addExpiry(series);

			stack.revalidate();
			stack.repaint();
			return;
		}

		stack.layoutChildren();
		stack.revalidate();
		stack.repaint();
	}

}
