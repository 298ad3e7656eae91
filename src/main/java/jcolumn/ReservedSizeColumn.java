package jcolumn;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import jclient.Order;

import trader.common.InvalidInputException;

/**
 * The reserved (display) size of an order: the part of the quantity shown to the market. parse
 * checks typed text against the order; apply records the size for the order under a field name.
 */
public final class ReservedSizeColumn {

    /** The size meaning "show the whole quantity". */
    public static final int NONE = 0;

    private static final Map<Order, Map<String, Integer>> SIZES = new WeakHashMap<Order, Map<String, Integer>>();

    private ReservedSizeColumn() {
    }

    /**
     * Parses the text as a size. Empty text gives NONE. Anything but a whole non-negative number,
     * or a size above the order's quantity, is rejected.
     */
    public static int parse(String text, Order order) {
        if (text == null || text.trim().isEmpty()) {
            return NONE;
        }
        String t = text.trim().replace(",", "");
        int size;
        try {
            size = Integer.parseInt(t);
        } catch (NumberFormatException e) {
            throw new InvalidInputException("Invalid display size: " + text);
        }
        if (size < 0) {
            throw new InvalidInputException("Display size cannot be negative: " + text);
        }
        if (order != null) {
            double quantity = order.getQuantity();
            if (quantity > 0 && quantity != Double.MAX_VALUE && size > quantity) {
                throw new InvalidInputException("Display size exceeds the order quantity: " + text);
            }
        }
        return size;
    }

    /** Records the size for the order under the field name. */
    public static synchronized void apply(int size, Order order, String field) {
        if (order == null) {
            return;
        }
        Map<String, Integer> fields = SIZES.get(order);
        if (fields == null) {
            fields = new HashMap<String, Integer>();
            SIZES.put(order, fields);
        }
        fields.put(field, Integer.valueOf(size));
    }

    /** @return the size recorded for the order's field, NONE if none */
    public static synchronized int get(Order order, String field) {
        Map<String, Integer> fields = order == null ? null : SIZES.get(order);
        Integer size = fields == null ? null : fields.get(field);
        return size == null ? NONE : size.intValue();
    }
}
