package jclient.order;

import java.util.Objects;

import jclient.OpenOrder;
import jclient.OrderChecker;

/**
 * Complies with orders in the same state as the target.
 */
public class OrderStateChecker implements OrderChecker {

    private final OpenOrder target;

    public OrderStateChecker(OpenOrder target) {
        this.target = target;
    }

    public boolean comply(OpenOrder order) {
        return order != null && Objects.equals(order.getState(), target.getState());
    }
}
