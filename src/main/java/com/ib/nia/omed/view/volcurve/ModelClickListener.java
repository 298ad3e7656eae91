package com.ib.nia.omed.view.volcurve;

import com.ib.nia.omed.model.CurveModel;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on a model's cells in the legend list selects the model, or deselects it.
 */
class ModelClickListener extends MouseAdapter {

	final VolCurveLegendList list;
	final CurveModel model;

	ModelClickListener(VolCurveLegendList list, CurveModel model) {
		this.list = list;
		this.model = model;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
		model.getSelectionModel().setSelected(!model.getSelectionModel().isSelected());
	}
}
