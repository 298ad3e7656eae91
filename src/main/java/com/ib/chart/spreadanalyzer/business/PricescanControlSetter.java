package com.ib.chart.spreadanalyzer.business;

import sollerex.PricescanControlIf;

/**
 * Takes the control of a submitted pricescan together with the request it runs for, so that the
 * holder can cancel it while it runs.
 */
public interface PricescanControlSetter
{
	void setRequest(ExpiryGroup request, PricescanControlIf pricescan);
}
