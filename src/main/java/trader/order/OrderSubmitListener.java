package trader.order;

import jclient.OpenOrder;

/**
 * Told whether an order it submitted went out.
 */
public interface OrderSubmitListener {

    void onSubmitted(OpenOrder order);

    void onSubmitFailed(OpenOrder order);
}
