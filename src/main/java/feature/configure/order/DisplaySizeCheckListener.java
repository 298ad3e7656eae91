package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The display size option opens or clears the display size field. */
class DisplaySizeCheckListener implements ActionListener {
  final OrderDefaultsPanel2 owner;

  DisplaySizeCheckListener(OrderDefaultsPanel2 owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    OrderDefaultsPanel2.refreshDisplaySizeEnabled(owner);
  }
}
