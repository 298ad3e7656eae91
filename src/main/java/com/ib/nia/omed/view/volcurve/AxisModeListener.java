/*
 * Keeps a VolCurvePanel in step with plot control events. When a point is added in edit mode, the
 * matching series is selected in the chart panel. When the axis mode changes, the panel's
 * onModeChanged hook runs first; then, in edit mode, NORMAL rebuilds one curve panel per
 * chart-model curve, and STACKED hands each curve in the panel's curve map to the curve container.
 */
package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.CurveModel;
import com.ib.nia.omed.model.PlotModeModel.AxisMode;
import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.PlotControlAdapter;

import java.util.ArrayList;
import java.util.List;

class AxisModeListener extends PlotControlAdapter {
	
	final VolCurvePanel panel;
	
	AxisModeListener(VolCurvePanel panel){
		this.panel = panel;
	}

	@Override
	public void pointAdded(VolatilityPair point, boolean calibrated, int index) {

		if (EditMode.isEnabled()) {
			if (panel.chartPanelOf() != null)
				panel.chartPanelOf().selectSeries(index);

			panel.revalidate();
		}
		panel.repaint();
	}

	
	@Override
	public void axisModeChanged(VolatilityPair point, AxisMode oldMode, AxisMode newMode) {

		// Edit mode is read before onModeChanged runs, so the branch below follows the state at
		// the moment the event arrived.
		boolean isEnabled = EditMode.isEnabled();
		panel.onModeChanged();

		if (isEnabled) {
			switch (newMode) {
			case NORMAL :
				List<CurveModel> list = panel.getCurveContainer().getChartModel().getCurves();
				// The map is emptied first, so the panels are rebuilt from the chart model's curve
				// list alone.
				panel.curvePanelsOf().clear();

				for (var curve : list)
					panel.addCurve(curve);
				panel.setChartPanel(null);
				break;

			case STACKED :
				if (panel.curvePanelsOf().size() > 0) {
					List<CurveModel> expiryList = new ArrayList<>();
					// The keys are copied into a list, so the loop does not walk the map's live
					// key view while addExpiry runs.
					expiryList.addAll(panel.curvePanelsOf().keySet());
					for (var series : expiryList)
						panel.getCurveContainer().addExpiry(series);
				}
				break;

			default :
				break;
			}

			panel.revalidate();
			panel.repaint();
		}
	}

}
