/*
 * Wraps a result listener so it receives only instruments that match the requested conid and
 * exchange pairs. For each pair in order, the first result with the same conid is kept when the
 * pair says ANYEXCH or Log.matches accepts its exchange, so each pair yields at most one
 * instrument. For example, pairs (5, ANYEXCH) and (7, X) over results 5 on A and 7 on Y give 5 on
 * A, plus 7 on Y only if X matches Y. Kept instruments reach the delegate in pair order.
 */
package elrelin.batch;

import java.util.ArrayList;
import java.util.List;

import jclient.Instrument2;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import jutils.Log;

class ExchangeFilteringListener implements BatchResultListener
{

    final ArConidExchangePair exchangePair;
    final BatchResultListener delegate;
    final BatchSupport owner;

    ExchangeFilteringListener(BatchSupport owner, ArConidExchangePair exchangePair, BatchResultListener delegate)
    {
        this.owner = owner;
        this.exchangePair = exchangePair;
        this.delegate = delegate;
    }

    @Override
    public void onResults(Instrument2[] results)
    {
        String[] flags = BatchSupport.getStateFlags();
        // filter out
        List<Instrument2> filtered = new ArrayList<>();

        // Do exchange filtering
        for (ConidExchangePair pair : exchangePair)
        {
            if (flags == null)
                return;
            search: for (Instrument2 matchedInstr : results)
            {
                if (matchedInstr.getConid() == pair.getConid())
                    if (("ANYEXCH".equals(pair.getExchange())) || Log.matches(pair.getExchange(), matchedInstr.getExchange()))
                    {
                        // only add it to resulting instruments if it has the right exchange or ANYEXCH specified
                        filtered.add(matchedInstr);
                        break search;
                    }
            }
        }
        delegate.onResults(filtered.toArray(new Instrument2[filtered.size()]));
    }

}
