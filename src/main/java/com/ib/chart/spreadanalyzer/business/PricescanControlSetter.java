package com.ib.chart.spreadanalyzer.business;

import sollerex.PricescanControlIf;

/**
 * Takes the control of a submitted pricescan together with the request it runs for, so that the
 * holder can cancel it while it runs. As the listener of a pricescan request it takes the control
 * that the service returns.
 */
public interface PricescanControlSetter extends PricescanListener
{
	void setRequest(ExpiryGroup request, PricescanControlIf pricescan);

	@Override
	default void onRequestSent(ExpiryGroup request, PricescanControlIf pricescan) {
		setRequest(request, pricescan);
	}
}
