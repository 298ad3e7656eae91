package trader.permticket.embed;

import javax.swing.JTable;

import jcolumn.Layout;

/**
 * The rows of an order ticket's table: the table that shows them and the ticket they belong to,
 * whose view lays out the columns.
 */
public interface TicketTableModel {
    JTable table();

    Ticket ticket();

    /** The ticket that holds the table. */
    interface Ticket {
        View view();
    }

    /** What the ticket shows: its column layout. */
    interface View {
        Layout layout();
    }
}
