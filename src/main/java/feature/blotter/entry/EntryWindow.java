package feature.blotter.entry;

import java.awt.BorderLayout;

import feature.blotter.OrderTicket;
import feature.blotter.TicketHost;

/**
 * The window of the manual order entry: the entry ticket, whose orders open in the window's
 * order ticket.
 */
public class EntryWindow extends TradingFrame {
  private static final long serialVersionUID = 1L;

  public EntryWindow(TicketHost host, OrderTicket orderTicket) {
    super(TicketHost.manualEntryTitle, orderTicket);
    getContentPane().add(host, BorderLayout.CENTER);
    pack();
  }
}
