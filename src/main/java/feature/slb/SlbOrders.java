package feature.slb;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.QuoteListener;

/**
 * The SLB orders of each contract, kept while the listener hears the contracts' SLB ticks. Orders
 * are added and contracts subscribed under the lock.
 */
class SlbOrders {

    private final Object lock = new Object();

    private final Map<Instrument2, Set<OpenOrder>> orders = new ConcurrentHashMap<Instrument2, Set<OpenOrder>>();

    private final QuoteListener listener;

    SlbOrders(QuoteListener listener) {
        this.listener = listener;
    }

    static Set<OpenOrder> ordersOf(SlbOrders owner, Instrument2 security) {
        return owner.orders.computeIfAbsent(security, s -> new CopyOnWriteArraySet<OpenOrder>());
    }

    static Object lockOf(SlbOrders owner) {
        return owner.lock;
    }

    static QuoteListener listenerOf(SlbOrders owner) {
        return owner.listener;
    }
}
