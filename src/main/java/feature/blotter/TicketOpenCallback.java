package feature.blotter;

import java.util.function.Consumer;

import jclient.OpenOrder;

/**
 * The entry row's order was opened in an order ticket: the entry goes back to its blank row.
 */
class TicketOpenCallback implements Consumer<OpenOrder> {
  final TicketHost owner;

  TicketOpenCallback(TicketHost ticketHost) {
    this.owner = ticketHost;
  }

  @Override
  public void accept(OpenOrder order) {
    if (!TicketHost.isDestroyed(owner)) {
      owner.onClear();
    }
  }
}
