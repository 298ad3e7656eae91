/*
 * Callback that runs once an open order's instrument definition is ready. It adds the order to the
 * owner's order set for that security and subscribes the owner's listener to the SLB tick field.
 * The add and the subscribe happen together under the owner's lock.
 */
package feature.slb;

import torlerel.TickField;

import java.util.Set;

import jclient.Instrument2;
import jclient.OpenOrder;

import jutils.Log;

import trader.common.data.DefinitionCallback;

class OrderRegistrar implements DefinitionCallback {

    final OpenOrder order;

    final SlbOrders owner;

    OrderRegistrar(SlbOrders owner, OpenOrder order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onDataReady(Instrument2 security) {
        Set orders = SlbOrders.ordersOf(owner, security);
        synchronized (SlbOrders.lockOf(owner)) {
            orders.add(order);
            security.getTicks().subscribe(TickField.SLB, SlbOrders.listenerOf(owner));
        }
    }

    @Override
    public void onError(String message) {
        Log.warn(message);
    }
}
