package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Clears the rapid entry.
 */
class ClearListener implements ActionListener {

  private final RapidOrderPanel panel;

  ClearListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    RapidOrderPanel.clear(panel);
  }
}
