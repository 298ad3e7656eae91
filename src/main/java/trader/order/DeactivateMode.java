package trader.order;

/**
 * How an order is deactivated: by default it is cancelled at the exchange and kept in the program.
 */
public enum DeactivateMode {
    DEFAULT
}
