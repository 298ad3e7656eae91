package trader.order;

/**
 * How an order came into being: made in the program by default, entered by hand, sent from a
 * page, or made outside the program.
 */
public enum OrderOrigin implements OrderDefaults {
    DEFAULT,
    MANUAL,
    PAGE,
    EXTERNAL;

    @Override
    public boolean isForwarded() {
        return this == EXTERNAL;
    }
}
