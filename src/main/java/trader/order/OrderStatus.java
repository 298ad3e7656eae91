package trader.order;

/**
 * The stage of an order's life: terminal once it is filled, cancelled or rejected.
 */
public enum OrderStatus {
    TERMINAL
}
