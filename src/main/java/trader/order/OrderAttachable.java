package trader.order;

import jclient.OpenOrder;

/**
 * Attaches orders to the target they belong to.
 */
public interface OrderAttachable {

    void attach(OpenOrder order, OrderTarget target);
}
