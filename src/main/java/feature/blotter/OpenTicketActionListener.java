/*
 * Calls onOpenOrderTicket on the owning TicketHost for every action event, without reading the
 * event.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OpenTicketActionListener implements ActionListener {
    final TicketHost owner;

    OpenTicketActionListener(TicketHost ticketHost) {
        this.owner = ticketHost;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        this.owner.onOpenOrderTicket();
    }
}
