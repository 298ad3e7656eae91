package trader.order;

/**
 * The tool of the program that made an order: the rapid entry, a portfolio investment, the
 * comparable bonds window.
 */
public enum OrderSource implements OrderDefaults {
    DEFAULT,
    RAPID_ENTRY,
    INVEST,
    DIVEST,
    REALLOCATE,
    COMPARABLE_BONDS;

    @Override
    public boolean isForwarded() {
        return false;
    }
}
