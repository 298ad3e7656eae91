package sollerex;

import brokerage.RiskNavServices;

/**
 * The pricescan services of the risk server, as the server interface hands them out: they run an
 * aggregated pricescan request for a client and tell the response of its outcome.
 */
public interface PricescanServicesIf {

    /**
     * @return the control of the submitted request
     */
    PricescanControlIf submit(RiskNavServices.IaClientId clientId, AggregatedPricescanRequestIf request,
            AggregatedPricescanResponseIf response);
}
