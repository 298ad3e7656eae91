package trader.order;

import java.awt.Component;

import jclient.OpenOrder;
import jclient.Order;

/**
 * Takes an order that the user or a window hands on and does what the handler is for with it
 * (places it, opens a ticket for it ...). An order that changed is handled again.
 */
public abstract class OrderHandler {

    /**
     * @param order the order
     * @param parent the component the order comes from, or null
     */
    public abstract void handleOrder(Order order, Component parent);

    /** The order changed: it is handled again, with no component to come from. */
    public void update(OpenOrder order) {
        handleOrder(order, null);
    }
}
