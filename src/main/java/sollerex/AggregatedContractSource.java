/*
 * Serves contract data, prices and price scan handles for an aggregated price scan request. Most
 * lookups go to the request object, and price scan handles come from a conid-keyed map of
 * theoretical price sets given at construction. Prices come from the request first. When that
 * price is unusable, resolvePrice tries a lazily created price cache and then the midpoint of the
 * set's PS_TYPE_PS scan, and logs a warning when the backup is used or when nothing is found.
 */
package sollerex;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import java.util.HashMap;
import java.util.Map;

import calvarel.ia.PriceScanIf;
import calvarel.ia.PriceScanIf.PriceScanType;
import calvarel.ia.PriceVarianceRelation;
import calvarel.ia.TheoreticalPriceSet;

class
AggregatedContractSource implements ContractSourceIf
{
    private final AggregatedPricescanRequestIf request;
    private final Map<ContractID, TheoreticalPriceSet> tpsMap;
    /**
     * Created on the first call to priceCache() and reused afterwards; null until then.
     */
    private Map<ContractID, Double> priceCache;


    public
    AggregatedContractSource(
        AggregatedPricescanRequestIf req,
        Map<ContractID, TheoreticalPriceSet> map)
    {
        request = req;
        tpsMap = map;
    }



    @Override
    public PriceVarianceRelation
    getPrimaryInfo( ContractID conid, String scenario )
    {

        // The scenario is not passed on, because the request answers per conid only.
        return request.getPrimaryInfo( conid );
    }


    @Override
    public String
    getDebugStringForContract( ContractID contractID, String portfolio )
    {
        // A request string X with portfolio P gives "X/P"; with a null portfolio the result is
        // "X/null".
        return request.getDebugStringForContract( contractID ) + "/" + portfolio;
    }


    @Override
    public boolean
    isPriceInvalidCategory( ContractID contractID, String portfolio )
    {
        return request.isPriceInvalidCategory( contractID );
    }


    @Override
    public ContractParameterIf
    getContractParam( ContractID contractID )
    {
        return request.getContractParam( contractID );
    }


    @Override
    public Double
    getPrice( ContractID contractID, String portfolio )
    {
        // A null portfolio means the request's price is taken as is, even 0.0. With any portfolio,
        // a zero price is treated as missing and goes to the fallbacks.
        final boolean usePriceRequest = portfolio == null;

        return resolvePrice(contractID, request.getPrice( contractID ), usePriceRequest);
    }


    /**
     * Falls back to the cached price and then to the price scan midpoint when the
     * requested price is invalid, or zero while a portfolio is given.
     */
    private Double
    resolvePrice(final ContractID contractID, final Double policyPrice, final boolean usePriceRequest)
    {

        Double price = policyPrice;

        // Null, NaN, infinity and Double.MAX_VALUE fail this test. A price of 0.0 with portfolio
        // "P" passes it but fails the next one, so it also falls through.
        if ( ! isInvalidPrice( price ) )
        {
            if ( usePriceRequest || price != 0.0 )
            {
                return price;
            }
        }

        // The cache is checked before the price scan, so a valid cached price wins over the scan
        // midpoint.
        Double calcPrice = priceCache().get( contractID );

        if ( isInvalidPrice( calcPrice ) )
        {
            TheoreticalPriceSet tps = tpsMap.get( contractID );
            if ( tps != null )
            {
                PriceScanIf psi = tps.getPriceScan( PriceScanType.PS_TYPE_PS );
                if ( psi != null )
                {
                    // The backup is the scan's middle Y value, which may itself be invalid; the
                    // check below reports that case.
                    calcPrice = psi.getMidY();
                    LogWriter.Warn( this, "Using backup price for contract", contractID, calcPrice );
                }
            }

            if ( isInvalidPrice( calcPrice ) )
            {
                LogWriter.Warn( this, "Both price and tps are missing!", contractID );
            }
        }
        // When every fallback fails, the invalid value, possibly null, is returned instead of an
        // exception being thrown.
        price = calcPrice;
        return price;


    }


    @Override
    public TheoreticalPriceSet
    getPriceScanHandle(
        ContractID contractID, String portfolio, boolean dynamicCreated)
    {
        // Portfolio and dynamicCreated are ignored; the result is null when the map has no set for
        // the conid.
        return tpsMap.get( contractID );
    }


    @Override
    public ContractID
    getUnderlyingConidForAggregationHierarchy( ContractParameterIf cpi )
    {
        if ( cpi == null )
        {
            return null;
        }
        // Derivatives map to their underlying and other contracts map to themselves.
        // PositionHierarchy.addPosition relies on this self-mapping to skip its upward walk.
        return cpi.getAssetType().isDerivative() ? cpi.getUnderlyingConid() : cpi.getConid();
    }

    private Map<ContractID, Double>
    priceCache()
    {
        Map<ContractID, Double> p = priceCache;
        if ( p == null )
        {
            p = priceCache  = new HashMap<ContractID, Double>();
        }

        return priceCache;
    }


    static boolean
    isInvalidPrice( final Double price )
    {
        // Null is tested first, so the short-circuit keeps the later tests from unboxing a null.
        boolean _isInvalid = price == null;
        _isInvalid = _isInvalid || price.isInfinite()
            || price == Double.MAX_VALUE || price.isNaN();
        return _isInvalid;
    }
}
