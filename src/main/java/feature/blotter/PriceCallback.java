package feature.blotter;

import jclient.Instrument2;
import jclient.PriceKey;
import jclient.PriceRequests;

import jutils.Log;

/**
 * The price asked for a new entry came (or its time ran out): the order is added on the event
 * thread, once, unless the ticket was closed meanwhile.
 */
class PriceCallback implements Runnable {
  final TicketHost owner;
  final PriceKey key;
  final Instrument2 instrument;

  PriceCallback(TicketHost ticketHost, PriceKey priceKey, Instrument2 inst) {
    this.owner = ticketHost;
    this.key = priceKey;
    this.instrument = inst;
  }

  @Override
  public void run() {
    Log.invokeLater(() -> {
      if (PriceRequests.end(key) && !TicketHost.isDestroyed(owner)) {
        owner.addOrder(instrument, 0);
      }
    });
  }
}
