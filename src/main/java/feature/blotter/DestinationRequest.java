package feature.blotter;

import jclient.OpenOrder;

import talrenex.ExecRequest;

/**
 * A ticket that the trader sends on to another destination: the blotter that holds it, its order
 * and the execution request it stands for.
 */
class DestinationRequest {

    final BlotterTicketState blotter;
    final OpenOrder order;
    final ExecRequest ticket;

    DestinationRequest(BlotterTicketState blotter, OpenOrder order, ExecRequest ticket) {

        this.blotter = blotter;
        this.order = order;
        this.ticket = ticket;
    }
}
