package trader.permticket;

import javax.swing.JComponent;
import javax.swing.JPanel;

import belvalio.ComponentTab;

import trader.permticket.embed.EmbeddedOrderTicket;

/**
 * The tab of the persistent order ticket: its content keeps the ticket that stays open in the
 * book and takes the orders that the book's pages make.
 */
public class PermTicketTab extends ComponentTab {

    /** The tab name. */
    static final String NAME = "Order_Ticket";

    public PermTicketTab(PersistentOrderTicketContent content, EmbeddedOrderTicket ticket) {
        this(content, ticket, new JPanel());
    }

    /** The tab that shows the ticket in the panel. */
    public PermTicketTab(PersistentOrderTicketContent content, EmbeddedOrderTicket ticket, JComponent panel) {
        super(content, new trader.common.tag.Tag(NAME).getText(), panel);
        content.setTicket(ticket);
    }

    @Override
    public PersistentOrderTicketContent getContent() {
        return (PersistentOrderTicketContent) super.getContent();
    }
}
