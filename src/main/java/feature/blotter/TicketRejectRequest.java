package feature.blotter;

import feature.selector.menu.OkCancelListener;

import talrenex.ExecRequest;

/**
 * A rejected ticket waiting for the manager to say how its rejection is shown: the manager, the
 * execution request of the ticket and the dialog that is confirmed or cancelled.
 */
class TicketRejectRequest {

    final BlotterManager manager;
    final ExecRequest ticket;
    final OkCancelListener dialog;

    TicketRejectRequest(BlotterManager manager, ExecRequest ticket, OkCancelListener dialog) {

        this.manager = manager;
        this.ticket = ticket;
        this.dialog = dialog;
    }
}
