package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.CurveModel;

import java.util.List;

/**
 * A view of a list of curve models: it hears of the models added to and removed from the list.
 * Views name these events by expiry (addExpiry, removeExpiry) or by model (addModel, removeModel);
 * a view overrides one name of each pair, and the other one reaches it.
 */
public interface ModelListListener {

	default void addExpiry(CurveModel model) {
		addModel(model);
	}

	default void removeExpiry(CurveModel model) {
		removeModel(model);
	}

	default void addModel(CurveModel model) {
		addExpiry(model);
	}

	default void removeModel(CurveModel model) {
		removeExpiry(model);
	}

	default void removeModels(List<CurveModel> models) {
		for (CurveModel model : models)
			removeModel(model);
	}

	/**
	 * These models leave the list.
	 */
	default void updateAll(List<CurveModel> allModels) {
		removeModels(allModels);
	}
}
