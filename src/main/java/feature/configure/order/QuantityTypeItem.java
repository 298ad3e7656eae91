package feature.configure.order;

import javax.swing.Icon;

import belvalio.OrderDefault.DefaultQuantityType;

/** An entry of the quantity type choice: its text and the quantity type it stands for (no icon is shown). */
class QuantityTypeItem {
  private final String label;
  private final DefaultQuantityType type;

  QuantityTypeItem(String label, DefaultQuantityType type, Icon icon) {
    this.label = label;
    this.type = type;
  }

  /** The type of the item; null for no item. */
  static DefaultQuantityType typeOf(QuantityTypeItem item) {
    return item == null ? null : item.type;
  }

  @Override
  public String toString() {
    return label;
  }
}
