package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.CurveModel;

import java.util.List;

/**
 * A chart of curve models: it hears of the models it is to show and to drop.
 */
public interface ModelCollectionListener {

	void addModel(CurveModel model);

	void addModels(List<CurveModel> models);

	void removeModel(CurveModel model);
}
