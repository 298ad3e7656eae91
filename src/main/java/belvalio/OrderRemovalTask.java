/*
 * Removes an order that is not yet removed from the observer's map, then clears the order's
 * refreshing flag.
 */
package belvalio;

import jclient.OpenOrder;

class OrderRemovalTask implements Runnable {
    OrderRemovalTask(ShortSaleSettingsMap.OrderObserver observer, OpenOrder order) {
        this.observer = observer;
        this.order = order;
    }

    @Override
    public void run() {
        if (!order.isRemoved()) {
            ShortSaleSettingsMap.removeOrder(observer.map, order);
        }
        // The flag is cleared even when the order was already removed.
        ShortSaleSettingsMap.OrderObserver.setRefreshing(observer,order,false);
    }

    final ShortSaleSettingsMap.OrderObserver observer;
    final OpenOrder order;
}
