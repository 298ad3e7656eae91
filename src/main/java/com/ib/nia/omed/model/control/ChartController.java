package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.VolatilityPair;

/**
 * Controls a volatility curve chart: the views read their display settings from its model, and
 * hear when it changes the model.
 */
public interface ChartController {

	VolatilityPair getModel();

	void addListener(ModelSelectionListener listener);

	default VolatilityPair getSettings() {
		return getModel();
	}

	/**
	 * A chart view of the controller's model was made; a controller that drives its views keeps
	 * it, the others need nothing of it.
	 */
	default void registerView(org.jfree.chart.ChartPanel view) {
	}
}
