package trader.order;

/**
 * What made an order or a request on it: the user directly, the program's order management
 * (scale and other managed orders), or a cancel request.
 */
public enum OrderKinds {
    DIRECT,
    MANAGED,
    CANCEL_REQUEST
}
