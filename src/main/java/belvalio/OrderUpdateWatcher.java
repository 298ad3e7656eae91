/*
 * Observer on open orders that passes each update carrying an OpenOrder to the map's updateOrder;
 * any other argument, null included, is only logged as an error.
 */
package belvalio;

import java.util.Observable;
import java.util.Observer;

import jclient.OpenOrder;

import jutils.Log;

/**
 * Forwards order updates to the short sale settings map.
 */
class OrderUpdateWatcher implements Observer {
    OrderUpdateWatcher(ShortSaleSettingsMap.OrderObserver observer) {
        this.observer = observer;
    }

    @Override
    public void update(Observable o, Object object) {
        if (object instanceof OpenOrder)
            observer.map.updateOrder((OpenOrder) object);
        else
            Log.error("short sale update called with invalid class " + object);
    }

    final ShortSaleSettingsMap.OrderObserver observer;

}
