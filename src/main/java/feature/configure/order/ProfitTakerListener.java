package feature.configure.order;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** An edit of the profit taker opens or closes the reverse order option. */
class ProfitTakerListener implements DocumentListener {
  final OrderConfigPanel owner;

  ProfitTakerListener(OrderConfigPanel owner) {
    this.owner = owner;
  }

  @Override
  public void insertUpdate(DocumentEvent e) {
    OrderConfigPanel.refreshReverse(owner);
  }

  @Override
  public void removeUpdate(DocumentEvent e) {
    OrderConfigPanel.refreshReverse(owner);
  }

  @Override
  public void changedUpdate(DocumentEvent e) {
    OrderConfigPanel.refreshReverse(owner);
  }
}
