/*
 * Runnable that completes acceptance of a blotter ticket. With a zero bypass flag it marks the
 * request's order as accepted, transmitted and acknowledged, tells the owner's ticket handler, and
 * passes the order to the consumer if one was given. In every case it then notifies
 * BlotterTicketState.
 */
package feature.blotter;

import norrivio.attribs.blotter.Acked;

import java.util.function.Consumer;

import jfix.TrailingKey;

class AcceptBlotterTicketTask implements Runnable {

    final YesNoHighlightHandler request;
    final Consumer consumer;

    AcceptBlotterTicketTask(final YesNoHighlightHandler request, final Consumer consumer) {

        this.request = request;
        this.consumer = consumer;
    }

    @Override
    public void run() {

        final int flow = BlotterTicketState.bypassFlowFlag();
        TrailingKey key = request.order.getAttributes().getTrailingKey();
        // The order is registered as a pending modifier under the current session id and the
        // request's entry before its flags change. A missing trailing key is replaced by a fresh
        // one.
        if (flow == 0) {
            if (key == null) {
                key = new TrailingKey();
            }
            BlotterTicketState.client().getExecutionManager().getPendingModifiers().register(
                    BlotterTicketState.client().getSession().getId(), request.entry,
                    request.order);
            request.order.getAttributes().setTrailingKey(key);
            request.order.setAccepted(true);
            request.order.setTransmitted(true);
            request.order.getAttributes().setAcked(Acked.ACKNOWLEDGED);
            BlotterTicketState.ticketHandler(request.owner).onAccepted(request.order, request.entry);
        }
        if (flow == 0 && consumer != null) {
            consumer.accept(request.order);
        }
        // This runs whatever the flag or consumer, so BlotterTicketState hears of the acceptance
        // even when the block above was skipped.
        BlotterTicketState.notifyAccepted(request.owner, request.order);
    }

}
