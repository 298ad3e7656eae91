package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jibtypes.OrderType;

/** The aux value can be given only while a aux type is chosen. */
class AuxTypeListener implements ActionListener {
  final OrderConfigPanel owner;

  AuxTypeListener(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    Object type = OrderConfigPanel.getAuxTypeCombo(owner).getSelectedItem();
    OrderConfigPanel.getTrailingField(owner).setEnabled(type != null && type != OrderType.NONE);
  }
}
