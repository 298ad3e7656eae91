package brokerage;

import iserver.IServerProvider;

import sollerex.AggregatedPricescanRequestIf;
import sollerex.AggregatedPricescanResponseIf;
import sollerex.PricescanControlIf;
import sollerex.PricescanServicesIf;

/**
 * Submits aggregated pricescan requests to the pricescan services that the server-mode host hands
 * out (IServer.getPricescanServices). Outside server mode there are none: the request fails at once
 * and its response is told that it was canceled.
 */
public final class PricescanService
{
    private PricescanService()
    {
    }

    public static PricescanControlIf submit( RiskNavServices.IaClientId clientId, AggregatedPricescanRequestIf request,
            AggregatedPricescanResponseIf response)
    {
        PricescanServicesIf services = IServerProvider.getInstance().getPricescanServices();
        if (services != null)
        {
            return services.submit( clientId, request, response);
        }
        response.onRequestCanceled( request);
        return new Unserved();
    }

    /**
     * The control of a request that no service took: it has failed, and there is nothing to cancel.
     */
    private static final class Unserved implements PricescanControlIf
    {
        @Override
        public RequestState getState()
        {
            return RequestState.Failed;
        }

        @Override
        public void cancelRequest()
        {
        }
    }
}
