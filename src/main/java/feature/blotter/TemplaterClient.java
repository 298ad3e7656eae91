package feature.blotter;

import trader.order.UpdatePricesParameters.WhichOrders;

/**
 * What a blotter view subscribed at its templater: the orders its needs are subscribed for, null
 * while they are not.
 */
public class TemplaterClient {

    private volatile WhichOrders whichOrders;

    public WhichOrders getWhichOrders() {
        return whichOrders;
    }

    void setWhichOrders(WhichOrders whichOrders) {
        this.whichOrders = whichOrders;
    }
}
