package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new primary order type refreshes which prices can be chosen. */
class Combo implements ActionListener {
  final OrderConfigPanel owner;

  Combo(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.refreshDisplay();
  }
}
