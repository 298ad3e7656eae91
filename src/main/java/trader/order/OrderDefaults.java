package trader.order;

/**
 * Where an order being built comes from (a ticket, a page, the rapid entry, a basket...): an order
 * creator and the orders it makes keep it, so that the rules for that origin apply to them.
 */
public interface OrderDefaults {

    /** The origin of an order that none of the special origins made. */
    OrderDefaults DEFAULT = OrderOrigin.DEFAULT;

    /**
     * An order made outside the program reaches the API clients forwarded, not as one of theirs.
     * (No default body: a default method would tie this interface's initialization to its enums',
     * and DEFAULT would stay null when OrderOrigin is loaded first.)
     */
    boolean isForwarded();
}
