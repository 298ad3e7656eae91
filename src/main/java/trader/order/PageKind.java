package trader.order;

/**
 * The kind of menu that a page shows for orders.
 */
public enum PageKind {
    REDUCED_MENU
}
