package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jibtypes.OrderType;

/** The selector value can be given only while a selector type is chosen. */
class SelectorTypeListener implements ActionListener {
  final OrderConfigPanel owner;

  SelectorTypeListener(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Object type = OrderConfigPanel.getSelectorCombo(owner).getSelectedItem();
    OrderConfigPanel.getLimitInputField(owner).setEnabled(type != null && type != OrderType.NONE);
  }
}
