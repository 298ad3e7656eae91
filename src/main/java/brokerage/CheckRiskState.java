package brokerage;

import jclient.OpenOrder;

/**
 * What a check-risk run is for: the order whose risk the Check Risk workspace shows. Closing the
 * workspace frame resets it.
 */
public class CheckRiskState {

    private volatile OpenOrder order;

    public OpenOrder getOrder() {
        return order;
    }

    public void setOrder(OpenOrder order) {
        this.order = order;
    }

    public void reset() {
        order = null;
    }
}
