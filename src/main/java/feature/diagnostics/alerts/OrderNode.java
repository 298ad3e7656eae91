package feature.diagnostics.alerts;

import feature.diagnostics.SimpleNode;

/**
 * One order of the alert center.
 */
class OrderNode extends SimpleNode {
    private final Object order;

    OrderNode(OrdersNode parent, Object order) {
        super(parent);
        this.order = order;
    }

    @Override
    public String toString() {
        return String.valueOf(order);
    }
}
