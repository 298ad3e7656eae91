package jalrorio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Requests the quote of the rapid entry's combo.
 */
class QuoteRequestAction implements ActionListener {

  private final RapidOrderPanel panel;

  QuoteRequestAction(RapidOrderPanel panel) {
    this.panel = panel;
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    RapidOrderPanel.getQuote(panel);
  }
}
