package trader.rebalance;

import jclient.OrdersManager;

/**
 * An open rebalance: its plan, the orders that bring the accounts to their targets. The state
 * is its own plan.
 */
public class RebalanceState {
    private final OrdersManager.OrderList orders = new OrdersManager.OrderList("Rebalance orders");

    public RebalanceState getPlan() {
        return this;
    }

    public OrdersManager.OrderList getOrders() {
        return orders;
    }
}
