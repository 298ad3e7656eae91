package feature.performance;

import jalrotor.models.Callback;

import sollerex.AggregatedPricescanResponseIf$AggregatedPriceScanIf;

/**
 * Where a performance view reads an aggregated pricescan from, and the price of the underlying it is
 * aggregated to.
 */
public interface AggregationPriceSource
{
	AggregatedPricescanResponseIf$AggregatedPriceScanIf getPriceScan();

	/**
	 * The callback gets the aggregation underlying price once it is known.
	 */
	void addPriceCallback(Callback<Double> callback);
}
