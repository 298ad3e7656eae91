package sollerex;

/**
 * Told the outcome of an aggregated pricescan request.
 */
public interface AggregatedPricescanResponseIf {

    void onAggregatedPricescanReady(AggregatedPricescanRequestIf request, AggregatedPricescanResponseIf$AggregatedPriceScanIf response);

    void onRequestCanceled(AggregatedPricescanRequestIf request);
}
