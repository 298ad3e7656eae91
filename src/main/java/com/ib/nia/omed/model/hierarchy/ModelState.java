package com.ib.nia.omed.model.hierarchy;

import com.ib.nia.omed.model.CurveModel;

import java.util.ArrayList;
import java.util.List;

/**
 * A saved state of a curve model: its curve at the time it was saved, which can be restored.
 */
public class ModelState {

	private final CurveModel model;
	private final long time;
	private final boolean manual;
	private final List<double[]> curve;

	public ModelState(CurveModel model, long time) {
		this.model = model;
		this.time = time;
		this.manual = model.isManual();
		this.curve = model.copyCurve();
	}

	public CurveModel getModel() {
		return model;
	}

	public long getTime() {
		return time;
	}

	public boolean isManual() {
		return manual;
	}

	public List<double[]> getCurve() {
		List<double[]> copy = new ArrayList<double[]>();
		for (double[] p : curve)
			copy.add(p.clone());
		return copy;
	}

	/**
	 * Puts the saved curve back into the model; while the model is edited this is an edit.
	 */
	public void restore() {
		model.setCurvePoints(getCurve());
		model.setManual(manual);
		if (model.isEditing())
			model.setNotifying(true);
	}
}
