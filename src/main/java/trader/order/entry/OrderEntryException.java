package trader.order.entry;

/**
 * Thrown when a section of an order ticket cannot store its entries into the order.
 */
public class OrderEntryException extends Exception {

    public OrderEntryException(String message) {
        super(message);
    }
}
