package feature.blotter;

import jclient.OpenOrder;

/**
 * After an order replaced the entry row: the ticket follows the order's updates (and clears when
 * it is done), and the first cell is selected for editing.
 */
class RfqAddedCallback implements Runnable {
  final TicketHost owner;
  final OpenOrder order;

  RfqAddedCallback(TicketHost ticketHost, OpenOrder order) {
    this.owner = ticketHost;
    this.order = order;
  }

  @Override
  public void run() {
    if (TicketHost.isDestroyed(owner)) {
      return;
    }
    order.addListener(owner);
    owner.resetScroll();
  }
}
