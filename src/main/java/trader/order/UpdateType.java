package trader.order;

/**
 * What an update of an order brought: a new status, a fill, or other changed fields.
 */
public enum UpdateType {
    STATUS,
    FILL,
    CHANGE
}
