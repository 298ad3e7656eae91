package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The entry menu's item that opens the preset of the ticket row's contract.
 */
class ContextAction implements ActionListener {
  final TicketHost owner;

  ContextAction(TicketHost ticketHost) {
    this.owner = ticketHost;
  }

  @Override
  public void actionPerformed(ActionEvent actionEvent) {
    this.owner.onOpenNameDefinition();
  }
}
