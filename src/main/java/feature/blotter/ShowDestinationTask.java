package feature.blotter;

import feature.destination.Destination;

/**
 * Runnable that routes the request's order and ticket to the chosen market depth destination
 * through BlotterTicketState.routeToDestination.
 */
class ShowDestinationTask implements Runnable {

    final DestinationRequest context;
    final Destination destination;

    ShowDestinationTask(final DestinationRequest context,
                        final Destination destination) {

        this.context = context;
        this.destination = destination;
    }

    @Override
    public void run() {

        BlotterTicketState.routeToDestination(context.blotter, context.order,
                context.ticket, destination);
    }
}
