package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.ChartModel;

/**
 * Hears that the chart model a view shows is replaced by another.
 */
public interface ModelReplacementListener {

	void replaceModel(ChartModel selectedModel, ChartModel newModel);
}
