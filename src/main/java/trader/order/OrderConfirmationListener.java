package trader.order;

import jclient.OpenOrder;

/**
 * Told when an order it waits for is filled or cancelled.
 */
public interface OrderConfirmationListener {

    void onFilled(OpenOrder order);

    void onCanceled(OpenOrder order);
}
