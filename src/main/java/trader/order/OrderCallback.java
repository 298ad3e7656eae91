package trader.order;

import jclient.OpenOrder;

/**
 * Told of an order that a ticket has made, and of the sanction check it passed.
 */
public interface OrderCallback {

    void onOrder(OpenOrder order, SanctionType sanctionType);
}
