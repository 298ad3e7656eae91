package jalrorio;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.ShortSaleSlot;

import jibtypes.OrderType;

/**
 * An order on a combo contract, whose short sale is confirmed slot by slot: each slot names the
 * leg contract and account that sell short and the quantity they sell.
 */
public class ComboOrder extends OpenOrder {

  public ComboOrder(final Instrument2 combo, final OrderType orderType) {
    super(combo, orderType, false);
  }

  /**
   * The order as the short sale confirmation shows it for the slot: the order, then the slot's
   * quantity, account and leg contract; the order alone for no slot.
   */
  public String forSlot(final ShortSaleSlot slot) {
    final String order = description(false);
    if (slot == null) {
      return order;
    }
    return order + " (" + slot.getQuantity() + " of " + slot.getConid() + " in " + slot.getAccount() + ")";
  }
}
