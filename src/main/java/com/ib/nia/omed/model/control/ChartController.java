package com.ib.nia.omed.model.control;

import com.ib.nia.omed.model.VolatilityPair;

/**
 * Controls a volatility curve chart: the views read their display settings from it.
 */
public interface ChartController {

	VolatilityPair getSettings();
}
