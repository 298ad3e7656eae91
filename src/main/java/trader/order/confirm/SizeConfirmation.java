package trader.order.confirm;

import jclient.OpenOrder;

/**
 * The size confirmation of an order: the size and order type that a confirmation is asked for,
 * and the entry the user last confirmed, so that a size up to it needs no new confirmation.
 */
public class SizeConfirmation {

  private final OpenOrder order;
  private SizeEntry entry;

  public SizeConfirmation(final OpenOrder order) {
    this.order = order;
  }

  /** The size to confirm: the order's size as it stands now. */
  public int getSize() {
    return order.getSizeValue();
  }

  /** The type of the confirmation: the order's type. */
  public Object getType() {
    return order.getOrderType();
  }

  public SizeEntry getEntry() {
    return entry;
  }

  public void setEntry(final SizeEntry entry) {
    this.entry = entry;
  }
}
