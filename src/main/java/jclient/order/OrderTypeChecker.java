package jclient.order;

import java.util.Objects;

import jclient.OpenOrder;
import jclient.OrderChecker;

/**
 * Complies with orders of the same order type as the target.
 */
public class OrderTypeChecker implements OrderChecker {

    private final OpenOrder target;

    public OrderTypeChecker(OpenOrder target) {
        this.target = target;
    }

    public boolean comply(OpenOrder order) {
        return order != null && Objects.equals(order.getOrderType(), target.getOrderType());
    }
}
