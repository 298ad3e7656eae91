package portfolio;

import java.util.Iterator;

import brokerage.PortfolioView;
import brokerage.PriceUtils;
import belvalio.PortfolioAggregation;
import jfix.LogRegistry;

import jutils.Log;

class ItemAddListener implements PortfolioAggregation.IPortfolioAction {
    final AccountPortfolioTable owner;
    
    @Override
    public void apply(PortfolioView batch) {
        // Each position is passed on as an add event. When LogRegistry.getLogs() is non-null, only
        // the first is processed. Elements that are not PriceUtils fail the cast.
        Log[] log = LogRegistry.getLogs();
        Iterator iterator = batch.positions();
        while (iterator.hasNext()) {
            PriceUtils pos = (PriceUtils) iterator.next();
            this.owner.onPortfolioChange(PortfolioChangeEvent.EventType.s_ADD, pos, false, false, 0);

            if(log != null)
                break;
        }
    }

    ItemAddListener(AccountPortfolioTable owner) {
        super();
        this.owner = owner;
    }
}
