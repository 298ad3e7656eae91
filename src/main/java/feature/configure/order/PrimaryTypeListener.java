package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new primary order type refreshes which prices can be chosen. */
class PrimaryTypeListener implements ActionListener {
  final OrderConfigPanel owner;

  PrimaryTypeListener(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.refreshDisplay();
  }
}
