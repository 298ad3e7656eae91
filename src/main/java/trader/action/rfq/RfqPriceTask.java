package trader.action.rfq;

import jclient.ExtendedContract;
import jclient.OpenOrder;

/**
 * Runs once the price of an RFQ contract that its order asked for came, or the wait for it is
 * over: the order takes the price as its limit price when there is one.
 */
class RfqPriceTask implements Runnable {

  final RfqAction action;
  final ExtendedContract contract;
  final OpenOrder order;

  RfqPriceTask(RfqAction action, ExtendedContract contract, OpenOrder order) {
    this.action = action;
    this.contract = contract;
    this.order = order;
  }

  @Override
  public void run() {
    double price = action.computeRfqPrice(action.toPriceType(order.getSide()), order.getSide(), contract);
    if (price != Double.MAX_VALUE) {
      order.setLimitPrice(price);
    }
  }
}
