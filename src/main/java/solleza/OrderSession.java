package solleza;

import trader.order.OrderService;

/**
 * The session a chart sends its orders through: the application's order service, which
 * transmits and cancels them.
 */
public class OrderSession {

    private final OrderService orderService;

    public OrderSession(OrderService orderService) {
        this.orderService = orderService;
    }

    public OrderService getOrderService() {
        return orderService;
    }
}
