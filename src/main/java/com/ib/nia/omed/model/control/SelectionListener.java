package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.CurveModel;

/**
 * Hears that a curve model was selected or deselected.
 */
public interface SelectionListener {

	void setModelSelected(CurveModel model, boolean selected);
}
