package trader.order.entry;

/**
 * An order ticket: the window that edits one order until it is accepted, transmitted or
 * cancelled.
 */
public interface OrderDialog {

    /** Closes the ticket of the order with the action: its changes are placed, or dropped on CANCEL. */
    void close(jclient.OpenOrder order, Action action);

    /** What the user does with the order of a ticket. */
    enum Action {
        /** Keeps the order in the program (not transmitted). */
        ACCEPT,
        /** Sends the order on to the market. */
        TRANSMIT,
        /** Drops the changes and closes the ticket. */
        CANCEL
    }
}
