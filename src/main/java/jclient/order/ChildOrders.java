package jclient.order;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.OpenOrder;

/**
 * The child orders of an order, loaded from the server on demand. Callbacks given to load run
 * once the children are there.
 */
public class ChildOrders {

    private final List<OpenOrder> orders = new ArrayList<OpenOrder>();
    private final List<Runnable> callbacks = new ArrayList<Runnable>();
    private boolean loaded;

    public synchronized boolean isLoaded() {
        return loaded;
    }

    /**
     * Runs the callback when the children are loaded: at once if they are.
     *
     * @param callback the callback
     */
    public void load(Runnable callback) {
        synchronized (this) {
            if (!loaded) {
                callbacks.add(callback);
                return;
            }
        }
        callback.run();
    }

    /**
     * Stores the children the server sent and runs the waiting callbacks.
     *
     * @param children the child orders
     */
    public void setLoaded(List<OpenOrder> children) {
        List<Runnable> waiting;
        synchronized (this) {
            orders.clear();
            orders.addAll(children);
            loaded = true;
            waiting = new ArrayList<Runnable>(callbacks);
            callbacks.clear();
        }
        for (Runnable r : waiting) {
            r.run();
        }
    }

    public synchronized List<OpenOrder> getOrders() {
        return Collections.unmodifiableList(new ArrayList<OpenOrder>(orders));
    }

    public synchronized void add(OpenOrder order) {
        orders.add(order);
    }
}
