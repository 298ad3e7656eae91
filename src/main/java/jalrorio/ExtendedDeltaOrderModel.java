package jalrorio;

import jclient.OpenOrder;

import trader.order.OrderRules;
import trader.order.entry.OrderSource;

/**
 * A delta hedge that routes with its combo and carries short sale slots: used where the account
 * may hedge, the order sells short or combos are validated.
 */
public class ExtendedDeltaOrderModel extends DeltaOrderModel {

  public ExtendedDeltaOrderModel(OrderSource source, OpenOrder order) {
    super(source, order);
  }

  @Override
  public boolean hasRouting() {
    return getHedgedOrder().getComboLegs() != null && getHedgedOrder().getComboLegs().getRouting() != null;
  }

  @Override
  public boolean hasShortSale() {
    return OrderRules.isShortSale(this) || OrderRules.isShortSale(getHedgedOrder());
  }
}
