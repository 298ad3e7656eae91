package feature.blotter.entry;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

/**
 * Watches an RFQ order whose usage mode places an order once the quote is in: each update keeps
 * the drop price on the order's RFQ settings, until the order is done.
 */
class RfqOrderObserver implements Observer {
  final OpenOrder order;
  final RfqUsageMode mode;
  final double dropPrice;

  RfqOrderObserver(OpenOrder order, RfqUsageMode mode, double dropPrice) {
    this.order = order;
    this.mode = mode;
    this.dropPrice = dropPrice;
  }

  /** Keeps the drop price on the order. */
  void apply() {
    order.getDetails().getAttributes().getRfqSettings().setDropPrice(dropPrice);
  }

  @Override
  public void update(Observable observable, Object argument) {
    if (order.getState().isFinished()) {
      order.removeListener(this);
      return;
    }
    apply();
  }
}
