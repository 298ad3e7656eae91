package pelbetec.privatehk;

import java.util.Comparator;

import jclient.OpenOrder;

/**
 * Orders open orders by their order id, the oldest first.
 */
class OrderComparator implements Comparator<OpenOrder> {

    @Override
    public int compare(OpenOrder o1, OpenOrder o2) {
        return Long.compare(o1.getOrderId(), o2.getOrderId());
    }
}
