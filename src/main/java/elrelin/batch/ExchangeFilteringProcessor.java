/*
 * Wraps a definition processor so it receives only definitions that match the requested conid and
 * exchange pairs. For each pair in order, the first definition with the same conid is kept when
 * the pair says ANYEXCH or Log.matches accepts its exchange, so each pair yields at most one
 * definition. For example, a pair (9, ANYEXCH) keeps the first conid-9 definition whatever its
 * exchange. The filtered list then goes to the delegate in pair order.
 */
package elrelin.batch;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import elrelin.BatchDefinition;
import elrelin.DefinitionList;

import jutils.Log;

class ExchangeFilteringProcessor implements BatchDefinitionProcessor
{

    final ArConidExchangePair exchangePair;
    final BatchDefinitionProcessor delegate;
    final BatchSupport owner;

    ExchangeFilteringProcessor(BatchSupport owner, ArConidExchangePair exchangePair, BatchDefinitionProcessor delegate)
    {
        this.owner = owner;
        this.exchangePair = exchangePair;
        this.delegate = delegate;
    }

    @Override
    public void onDefinitions(DefinitionList definitions)
    {
        String[] flags = BatchSupport.getStateFlags();
        DefinitionList filtered = new DefinitionList();
        for (ConidExchangePair pair : exchangePair)
        {
            if (flags == null)
                return;
            search: for (BatchDefinition matchedDefinition : definitions)
            {
                if (matchedDefinition.getConid() == pair.getConid())
                    if (("ANYEXCH".equals(pair.getExchange())) || Log.matches(pair.getExchange(), matchedDefinition.getExchange()))
                    {
                        // only add it to resulting instruments if it has the right exchange or ANYEXCH specified
                        filtered.add(matchedDefinition);
                        break search;
                    }
            }
        }
        delegate.onDefinitions(filtered);
    }

}
