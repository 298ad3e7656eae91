package feature.blotter;

import jclient.OpenOrder;

/**
 * Told of each ticket (an order) that a part of the blotter hands on to the next one.
 */
public interface TicketListener {

    void onTicket(OpenOrder order);
}
