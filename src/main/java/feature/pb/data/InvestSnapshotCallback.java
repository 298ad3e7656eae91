/*
 * Turns a snapshot response into an invest plan outcome built from the request's holdings and the
 * fetched orders, then passes it, or any DataException, back to the request. Responses arriving
 * after cancellation are dropped.
 */
package feature.pb.data;

import feature.benchmarker.snapshot.SnapshotListener;
import feature.benchmarker.snapshot.SnapshotResponse;

import trader.alert.data.DataException;
import trader.common.tag.TextTag;

class InvestSnapshotCallback implements SnapshotListener
{
    InvestSnapshotCallback(OrdersFetchCallback callback)
    {
        owner = callback;
    }

    @Override
    public void onSnapshot(SnapshotResponse response)
    {
        if (owner.owner.isCancelled())
        {
            return;
        }
        try
        {
            PlanOutcome snapshot = owner.owner.createSnapshot(InvestmentType.INVEST, InvestRequest.getHoldings(owner.owner), owner.orders, response);
            // Unlike the divest path, an empty trade list always gets NO_TRADES, whatever the
            // account state.
            if (snapshot.getItems(PlanOutcome.TRADES).isEmpty())
            {
                snapshot.addMessage(TextTag.NO_TRADES.getText());
            }
            owner.owner.onSnapshotReady(snapshot);
        }
        catch (DataException ex)
        {
            owner.owner.onDataError(ex);
        }
    }

    final OrdersFetchCallback owner;
}
