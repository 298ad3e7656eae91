package trader.order;

import jclient.OpenOrder;

/**
 * Fills in an order and hands it to the callback once it is ready (at once or after a request).
 */
public interface OrderInitializer {

    void populateOrder(OpenOrder order, OrderConsumer callback);
}
