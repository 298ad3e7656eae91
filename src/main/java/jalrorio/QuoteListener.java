package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Requests the quote of the rapid entry's combo.
 */
class QuoteListener implements ActionListener {

  private final RapidOrderPanel panel;

  QuoteListener(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    RapidOrderPanel.getQuote(panel);
  }
}
