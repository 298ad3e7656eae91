package trader.order.entry;

/**
 * The kind of an order ticket that a window layout holds: a ticket for a contract saved with the layout, or a regular one.
 */
public enum OrderDialogType {
    DEFAULT,
    REGULAR,
    CONTRACT
}
