package pelbetec.privatehk;

import jalrotor.def.AccountSpec;

import jclient.Order;
import jclient.PosListener;

/**
 * Reports to the bulk subscribe action's output each account whose positions arrived, with the
 * order whose accounts were subscribed.
 */
class PortfolioBulkListener implements PosListener {
    final BulkSubscribeAction owner;
    private final Order order;

    PortfolioBulkListener(BulkSubscribeAction owner, Order order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onPositions(int sessionId, AccountSpec account) {
        owner.getOutput().writeLine("Positions of " + account + " arrived (session " + sessionId + ", order " + order.symbol() + ")");
    }
}
