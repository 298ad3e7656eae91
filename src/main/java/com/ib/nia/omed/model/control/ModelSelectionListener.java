package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.VolatilityPair;

/**
 * Hears that a view changed the model (settings) it shows, so that listeners move over to the new
 * one.
 */
public interface ModelSelectionListener {

	void swapModel(VolatilityPair oldModel, VolatilityPair newModel);
}
