package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.VolatilityPair;
import com.ib.nia.omed.model.control.ModelSelectionListener;

/**
 * When the volatility panel of a tabbed view takes another model (settings of its own or the
 * global ones), the header follows that model and the panel is redrawn.
 */
class ModelSelectionHandler implements ModelSelectionListener {

	final VolTabbedPanel panel;

	ModelSelectionHandler(VolTabbedPanel panel) {
		this.panel = panel;
	}

	@Override
	public void swapModel(VolatilityPair oldModel, VolatilityPair newModel) {
		panel.getHeaderPanel().setVisible(newModel.isHeaderVisible());
		panel.refreshVolPanel();
	}
}
