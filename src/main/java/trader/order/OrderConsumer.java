package trader.order;

import jclient.OpenOrder;

/**
 * Takes an order once it has been made ready.
 */
public interface OrderConsumer {

    void accept(OpenOrder order);
}
