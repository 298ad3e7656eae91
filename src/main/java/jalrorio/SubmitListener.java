package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends the rapid entry's order.
 */
class SubmitListener implements ActionListener {

  private final RapidOrderPanel panel;

  SubmitListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    RapidOrderPanel.transmit(panel);
  }
}
