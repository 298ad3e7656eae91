/*
 * Turns a snapshot response into a divest plan outcome built from the request's holdings and
 * group. It adds an explanatory message when the plan has no trades and hands the outcome, or any
 * DataException, back to the request. Responses arriving after cancellation are dropped.
 */
package feature.pb.data;

import feature.benchmarker.snapshot.SnapshotListener;
import feature.benchmarker.snapshot.SnapshotResponse;

import trader.alert.data.DataException;
import trader.common.tag.TextTag;

class DivestSnapshotCallback implements SnapshotListener
{
    DivestSnapshotCallback(SnapshotCallback callback)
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
            PlanOutcome snapshot = owner.owner.createSnapshot(InvestmentType.DIVEST, DivestPlanRequest.getHoldings(owner.owner), owner.group, response);
            // With no trades, an active account gets NO_TRADES. An inactive one gets ZERO_BALANCE
            // only when its balance is exactly 0.0, and any other inactive account gets no
            // message.
            if (snapshot.getItems(PlanOutcome.TRADES).isEmpty())
            {
                AccountState state = owner.owner.getAccountState();
                if (state.isActive())
                {
                    snapshot.addMessage(TextTag.NO_TRADES.getText());
                }
                else if (owner.owner.getAccountState().getBalance().getAmount() == 0.0)
                {
                    snapshot.addMessage(TextTag.ZERO_BALANCE.getText());
                }
            }
            owner.owner.onSnapshotReady(snapshot);
        }
        catch (DataException ex)
        {
            owner.owner.onDataError(ex);
        }
    }

    final SnapshotCallback owner;
}
