package optionmodel.order;

/**
 * Formats the order reference that the user gave an order, as the order and execution tables show
 * it.
 */
public final class OrderRefFormat {

    private OrderRefFormat() {
    }

    /** The reference without surrounding blanks; null for none. */
    public static String format(String orderRef) {
        if (orderRef == null) {
            return null;
        }
        String text = orderRef.trim();
        return text.isEmpty() ? null : text;
    }
}
