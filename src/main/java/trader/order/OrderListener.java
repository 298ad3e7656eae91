package trader.order;

import jclient.OpenOrder;

/**
 * Told when an order it watches changes.
 */
public interface OrderListener {

    void orderChanged(OpenOrder order, OrderEvent event);
}
