package jalrorio;

import jclient.OpenOrder;

import trader.order.entry.OrderSource;

/**
 * A delta hedge sent on its own: no routing with the combo and no short sale slots.
 */
public class BasicDeltaOrderModel extends DeltaOrderModel {

  public BasicDeltaOrderModel(OrderSource source, OpenOrder order) {
    super(source, order);
  }

  @Override
  public boolean hasRouting() {
    return false;
  }

  @Override
  public boolean hasShortSale() {
    return false;
  }
}
