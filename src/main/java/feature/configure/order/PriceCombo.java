package feature.configure.order;

import java.awt.FlowLayout;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import belvalio.PriceTypeQuantityUnit;

import jclient.PriceType;

import veldaren.NumericField;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;
import trader.order.Unit;
import trader.order.entry.BoxPanel;

/**
 * A price row of the order defaults: the price type the price is taken from and an offset, kept
 * under the price's message tag. A new choice refreshes the owner's display.
 */
class PriceCombo extends JPanel {
  private final int fixTag;
  private final Tag label;
  private final JComboBox<PriceType> types;
  private final NumericField offset = OrderConfigPanel.getPriceField();

  PriceCombo(int fixTag, Tag label, PriceType[] priceTypes, OrderConfigPanel owner) {
    super(new FlowLayout(FlowLayout.LEFT, 5, 0));
    this.fixTag = fixTag;
    this.label = label;
    this.types = new JComboBox<PriceType>(priceTypes);
    add(types);
    add(offset);
    types.addActionListener(e -> owner.refreshDisplay());
  }

  void addTo(BoxPanel box, TagDescription visibility) {
    OrderConfigPanel.addCompactRow(box, label, this, visibility);
  }

  PriceTypeQuantityUnit getValue() {
    return new PriceTypeQuantityUnit(fixTag, (PriceType) types.getSelectedItem(), offset.getValue(), Unit.DEFAULT);
  }

  void setValue(PriceTypeQuantityUnit value) {
    if (value.getPriceType() != null) {
      types.setSelectedItem(value.getPriceType());
    }
    offset.setValue(value.getValue());
  }

  /** The price type and offset can be chosen only where the order type takes this price. */
  void setTypeEnabled(boolean enabled) {
    types.setEnabled(enabled);
    offset.setEnabled(enabled);
  }
}
