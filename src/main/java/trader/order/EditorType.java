package trader.order;

/**
 * The kind of window a cell editor of an order column works in.
 */
public enum EditorType {
    ORDER_ENTRY
}
