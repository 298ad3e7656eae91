package trader.order;

import java.util.EventObject;

import jclient.OpenOrder;

/**
 * A change of an order, told to its order listeners; the source is the order.
 */
public class OrderEvent extends EventObject {

    public OrderEvent(OpenOrder order) {
        super(order);
    }

    public OpenOrder getOrder() {
        return (OpenOrder) getSource();
    }
}
