/*
 * Runnable that marks the request's order as reset-acked, then calls the owner's ticket handler's
 * onReset with the order and its entry.
 */
package feature.blotter;

class ResetAckTask implements Runnable {

    final YesNoHighlightNoForwardHandler request;

    ResetAckTask(final YesNoHighlightNoForwardHandler request) {

        this.request = request;
    }

    @Override
    public void run() {

        request.order.getAttributes().setResetAck(true);
        BlotterTicketState.ticketHandler(request.owner).onReset(request.order, request.entry);
    }
}
