/*
 * Backs the panel's quote combo with the performance scenario configuration. Reads go through the
 * panel's text filter, while add, spread and remove calls edit the configuration's quote element
 * list directly. Each call fetches that list again through getTraderConfig.
 */
package feature.performance.portfolio;

import feature.company.fundamentals.logic.FundamentalsHandlerBase;
import feature.customspread.CustomSpread;

import jclient.Instrument2;

import jutils.Log;

import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

class PortfolioQuoteHandler extends FundamentalsHandlerBase
{
    final PerformancePortfolioPanel owner;

    PortfolioQuoteHandler(PerformancePortfolioPanel portfolioPanel)
    {
        super();
        this.owner = portfolioPanel;
    }

    @Override
    public ArQuoteElements getQuoteElements()
    {
        // Returns a filtered copy that keeps only elements with text, so changes to the result do
        // not reach the configuration.
        return PerformancePortfolioPanel.filterValidElements(owner, owner.getTraderConfig().getQuoteElements());
    }

    @Override
    public void addContract(Object key, Instrument2 contract)
    {
        owner.getTraderConfig().getQuoteElements().addContract(key, contract);
    }

    @Override
    public void removeQuoteElement(QuoteElement element)
    {
        Log[] guards = PortfolioPerformanceBase.getGuards();
        ArQuoteElements elements = owner.getTraderConfig().getQuoteElements();

        if( guards != null )
        {
            // A null list makes the removal a no-op instead of failing.
            if( elements == null )
            {
                return;
            }

            elements = owner.getTraderConfig().getQuoteElements();
        }

        elements.remove(element);
    }

    @Override
    public void addSpread(CustomSpread spread)
    {
        owner.getTraderConfig().getQuoteElements().addSpread(spread);
    }

}
