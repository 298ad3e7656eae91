package feature.blotter;

import jclient.OpenOrder;

/**
 * What shows one order for the user to work on (an order ticket).
 */
public interface OrderTicket {

  /** Shows the order; false when the ticket cannot take it. */
  boolean attach(OpenOrder order);

  /** Shows no order. */
  void clear();
}
