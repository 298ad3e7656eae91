package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The Clear button and menu item of the entry ticket: back to the blank row.
 */
class ClearAction implements ActionListener {
  final TicketHost owner;

  ClearAction(TicketHost ticketHost) {
    this.owner = ticketHost;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    this.owner.onClear();
  }
}
