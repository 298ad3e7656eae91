package feature.blotter;

import jclient.OpenOrder;

import talrenex.history.History;

/**
 * What shows a blotter's orders for the user to work on (its tickets): which orders pass its
 * filter, and the history of the orders it showed.
 */
public interface OrderTicket {

  /** Whether the order passes the ticket's filter. */
  boolean accepts(OpenOrder order);

  /** Shows the orders again as they are now. */
  void refresh();

  History getHistory();

  /** Shows the order; false when the ticket cannot take it (it does not pass the filter). */
  default boolean attach(OpenOrder order) {
    if (order == null || !accepts(order)) {
      return false;
    }
    refresh();
    return true;
  }

  /** Shows no order of its own: the orders are shown again as the filter has them. */
  default void clear() {
    refresh();
  }
}
