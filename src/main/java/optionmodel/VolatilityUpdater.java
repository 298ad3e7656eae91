/*
 * Solves an implied volatility for one contract and stores it in a volatility attribute. A
 * calculation object is loaded with the spot, the contract and an optional limit. Its result then
 * solves for volatility, seeded from the provider's paced cache entry.
 */
package optionmodel;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.ModelCalc;
import com.ib.nia.model.ModelResult;

import norrivio.attribs.Volatility;

import jutils.Log;

class VolatilityUpdater implements VolatilityCalculator
{
    final double                spot;
    final ContractSpec         contract;
    final double                limit;
    final Volatility volatility;

    final AbstractOptionModel  provider;

    VolatilityUpdater( AbstractOptionModel     provider,
                         double                  spot, 
                         ContractSpec           contract,
                         double                  limit,
                         Volatility volatility)
    {
        this.provider           = provider;
        this.spot               = spot;
        this.contract           = contract;
        this.limit              = limit;
        this.volatility         = volatility;
    }
    
    @Override
    public void calculate(  ModelCalc     calc)
    {   
        calc.setUnderlyingPrice( spot);
        calc.setContract( contract.marketKey(), 
                               new ContractID( contract.contractId()));
        // Double.MAX_VALUE marks an absent limit, so setLimit is skipped in that case.
        if( limit != Double.MAX_VALUE)
             calc.setLimit( limit);
                                        
        ModelResult greeks 
                = calc.result();

        OptionModelCache cache 
                = (OptionModelCache)provider.calculations().get(
                        provider.key(), 
                        EquityOptionModel.CalculationMode.PACED);

        // With no paced cache entry the seed starts at Double.MAX_VALUE. Any seed that Log.isValid
        // rejects falls back to the fixed default below.
        double vol  = cache == null
                                ? Double.MAX_VALUE 
                                : cache.getImpliedPrice();
        if( !Log.isValid( vol))
             vol = 0.16; // put to unscientific default

        vol = greeks.solveVolatility( vol);
        // An unusable solve result is stored as Double.MAX_VALUE, the same marker used above for
        // missing values.
        if( ! BaseMarketPrice.isValidNumber( vol) )
            vol = Double.MAX_VALUE;
        volatility.set( vol);
    }
}
