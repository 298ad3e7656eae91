/*
 * Receives the instruments for an invest request's orders, appends the portfolio's instruments,
 * and requests a snapshot whose InvestSnapshotCallback reads the orders back from this object.
 * Results and errors that arrive after cancellation are ignored.
 */
package feature.pb.data;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jclient.Instrument2;

import jutils.async.AsyncCallback;

import trader.order.Trade;

class OrdersFetchCallback implements AsyncCallback<Collection<Instrument2>>
{
    OrdersFetchCallback(InvestRequest source, Trade ordrs)
    {
        owner = source;
        orders = ordrs;
    }

    @Override
    public void onValue(Collection<Instrument2> result)
    {
        if (owner.isCancelled())
        {
            return;
        }
        // The list is not deduplicated, so an instrument found in both sources appears twice.
        List extended = new ArrayList<>(result);
        extended.addAll(owner.getPortfolio().getInstruments());
        owner.requestSnapshot(extended, new InvestSnapshotCallback(this));
    }

    @Override
    public void onError(Throwable t)
    {
        if (owner.isCancelled())
        {
            return;
        }
        owner.onError(t);
    }

    final InvestRequest owner;
    final Trade orders;
}
