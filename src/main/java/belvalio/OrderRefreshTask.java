/*
 * Marks an order as refreshing on its observer. If the order's selected account is not excluded
 * and the order is not removed, it registers the observer's update watcher on the order and pushes
 * the order into the map.
 */
package belvalio;

import jclient.OpenOrder;

import jfix.AccountRecord;

/**
 * Refreshes the short sale state of an order and starts watching its updates.
 */
class OrderRefreshTask implements Runnable {
    OrderRefreshTask(ShortSaleSettingsMap.OrderObserver observer, OpenOrder order) {
        this.observer = observer;
        this.order = order;
    }

    @Override
    public void run() {
        // The flag is set before the checks, so excluded or removed orders are still marked.
        ShortSaleSettingsMap.OrderObserver.setRefreshing(observer, order, true);
        if (!AccountRecord.isExcluded(order.getAccountSelection().getSelected())) {
            if (!order.isRemoved()) {
                order.addUpdateObserver(ShortSaleSettingsMap.OrderObserver.getUpdateWatcher(observer));
                observer.map.updateOrder(order);
            }
        }
    }
    final ShortSaleSettingsMap.OrderObserver observer;
    final OpenOrder order;
}
