package feature.blotter;

import jclient.OpenOrder;

import jutils.Log;

import trader.order.OrderConsumer;
import trader.order.OrderEventType;

/**
 * The order made for a new entry is ready: it goes into the entry table on the event thread.
 */
class OrderSentCallback implements OrderConsumer {
  final TicketHost owner;

  OrderSentCallback(TicketHost ticketHost) {
    this.owner = ticketHost;
  }

  @Override
  public void accept(OpenOrder order) {
    Log.invokeLater(() -> {
      if (!TicketHost.isDestroyed(owner)) {
        owner.addRfq(order, OrderEventType.ADDED);
        owner.getTicketListeners().fire(order);
      }
    });
  }
}
