package pelbetec.order;

/**
 * How the size of an automatically attached limit order is taken: from the order defaults, or
 * from the size of the auto limit setting.
 */
public enum SizeType {
    DEFAULT,
    AUTO_LIMIT
}
