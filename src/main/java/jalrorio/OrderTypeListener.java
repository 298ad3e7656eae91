package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Enables or locks the limit price as the order type asks.
 */
class OrderTypeListener implements ActionListener {

  private final RapidOrderPanel panel;

  OrderTypeListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    RapidOrderPanel.orderTypeChanged(panel);
  }
}
