package trader.common.order;

import jclient.OpenOrder;

import trader.order.OrderGroup;

/**
 * A filter of the orders of one order group, under an optional parent filter: an order passes
 * when the parent and this filter both accept it.
 */
public abstract class OrderFilterBase {
    private final OrderGroup m_group;
    private final OrderFilterBase m_parent;

    protected OrderFilterBase(OrderGroup group, OrderFilterBase parent) {
        m_group = group;
        m_parent = parent;
    }

    public OrderGroup getGroup() {
        return m_group;
    }

    public abstract boolean accepts(OpenOrder openOrder);

    /** Whether the filter hides all orders for now. */
    public abstract boolean isFilteredOut();

    public abstract void destroy();

    /**
     * @return true when the order passes the parent filter, if any, and this one
     */
    public boolean passes(OpenOrder openOrder) {
        return !isFilteredOut()
            && (m_parent == null || m_parent.passes(openOrder))
            && accepts(openOrder);
    }
}
