package trader.action;

import java.util.List;

import jclient.OpenOrder;

/**
 * The actions of a tab that act on orders: the orders, and whether the actions can be used now.
 */
public interface OrderActionSet extends ActionSet {

    List<OpenOrder> getOrders();
}
