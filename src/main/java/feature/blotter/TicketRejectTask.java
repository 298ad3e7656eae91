/*
 * Runnable that closes a ticket-reject dialog. With a zero flag it asks the blotter manager to
 * process the ticket for the destination as a TICKET_REJECT, and confirms the dialog when the
 * result is POPUP. Any other result, or a nonzero flag, cancels the dialog.
 */
package feature.blotter;

import feature.destination.Destination;

class TicketRejectTask implements Runnable {

    final TicketRejectRequest context;
    final Destination destination;

    TicketRejectTask(final TicketRejectRequest context,
                     final Destination destination) {

        this.context = context;
        this.destination = destination;
    }

    @Override
    public void run() {

        final int flow = BlotterTicketState.bypassFlowFlag();
        if (flow == 0 && context.manager.process(context.ticket,
                destination, BlotterManager$ProcessType.TICKET_REJECT)
                == BlotterManager$ProcessMode.POPUP) {
            context.dialog.onOK();
        } else {
            context.dialog.onCancel();
        }
    }

}
