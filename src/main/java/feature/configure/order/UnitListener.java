package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new unit marks the panel changed and shows or hides the unit warning. */
class UnitListener implements ActionListener {
  final OrderConfigPanel owner;

  UnitListener(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    OrderConfigPanel.markChanged(owner);
    owner.refreshDisplay();
  }
}
