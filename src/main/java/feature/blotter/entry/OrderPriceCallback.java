package feature.blotter.entry;

import jclient.OpenOrder;

/**
 * The RFQ order was loaded: its drop price is applied; an order that could not be loaded is no
 * longer watched.
 */
class OrderPriceCallback extends DateAction {
  final OpenOrder order;
  final RfqOrderObserver listener;

  OrderPriceCallback(OpenOrder order, RfqOrderObserver listener) {
    this.order = order;
    this.listener = listener;
  }

  @Override
  public void act(boolean loaded) {
    if (loaded) {
      listener.apply();
    } else {
      order.removeListener(listener);
    }
  }
}
