package com.ib.chart.spreadanalyzer.business;

import sollerex.PricescanControlIf;

/**
 * Learns that the pricescan of an expiry group has been submitted, with the control handle that
 * the pricescan service returned for it.
 */
public interface PricescanListener
{
	void onRequestSent(ExpiryGroup request, PricescanControlIf pricescan);
}
