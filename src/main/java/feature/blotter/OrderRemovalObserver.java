/*
 * Observer on an open order that removes a ticket key once the order is finished. With a nonzero
 * normal-flow flag it waits for a terminal state other than INACTIVE. It then stops observing the
 * order, releases the pending modifier's id from the client's modifier registry, and removes the
 * ticket from the blotter's ticket list for that order id.
 */
package feature.blotter;

import java.util.List;
import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

import talrenex.ExecRequest;

import jfix.FixOrderState;

class OrderRemovalObserver implements Observer {

    final BlotterTicketState blotter;
    final OpenOrder order;
    final ExecRequest pendingModifier;
    final QuestionKey ticket;

    OrderRemovalObserver(final BlotterTicketState blotter, final OpenOrder order,
                         final ExecRequest pendingModifier,
                         final QuestionKey ticket) {

        this.blotter = blotter;
        this.order = order;
        this.pendingModifier = pendingModifier;
        this.ticket = ticket;
    }

    @Override
    public void update(final Observable observable, final Object o) {

        final int flow = BlotterTicketState.normalFlowFlag();
        Object found = order.getState();
        if (flow != 0) {
            // Updates before a terminal state are ignored, and so is INACTIVE. In both cases the
            // observer stays attached for later updates.
            if (!((FixOrderState) found).isTerminal()) {
                return;
            }
            if (order.getState() == FixOrderState.INACTIVE) {
                return;
            }
            order.removeObserver(this);
            BlotterTicketState.client().getModifierRegistry().release(pendingModifier.getId());
            found = BlotterTicketState.ticketsByOrder(blotter).get(order.getOrderId());
        }
        final List tickets = (List) found;
        // When no ticket list exists for the order id, there is nothing to remove.
        if (flow != 0 && tickets == null) {
            return;
        }
        tickets.remove(ticket);
    }
}
