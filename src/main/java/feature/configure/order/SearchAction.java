package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** A new unit shows or hides the unit warning. */
class SearchAction implements ActionListener {
  final OrderConfigPanel owner;

  SearchAction(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    owner.refreshDisplay();
  }
}
