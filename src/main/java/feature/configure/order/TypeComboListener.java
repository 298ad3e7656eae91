package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new quantity type opens or clears the amount field and shows or hides the amount hint. */
class TypeComboListener implements ActionListener {
  final OrderDefaultsPanel2 owner;

  TypeComboListener(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    OrderDefaultsPanel2.refreshAmountEnabled(owner);
    OrderDefaultsPanel2.refreshSizeHint(owner);
  }
}
