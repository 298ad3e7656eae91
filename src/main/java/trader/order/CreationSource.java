package trader.order;

/**
 * A window that creates orders of its own: the ticket embedded in a page.
 */
public enum CreationSource implements OrderDefaults {
    EMBEDDED_TICKET;

    @Override
    public boolean isForwarded() {
        return false;
    }
}
