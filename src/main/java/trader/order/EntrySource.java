package trader.order;

/**
 * The entry window that an order was entered in.
 */
public enum EntrySource {
    DEFAULT
}
