package trader.common;

import java.util.ArrayList;
import java.util.List;

import jutils.Log;

/**
 * The subscriptions that a window took: each is kept as the step that ends it, and
 * unsubscribeAll ends them all, the last one first.
 */
public class Subscriptions {
    private final List<Runnable> m_unsubscribers = new ArrayList<Runnable>();

    /**
     * @param unsubscriber what ends the subscription
     */
    public synchronized void add(Runnable unsubscriber) {
        m_unsubscribers.add(unsubscriber);
    }

    public void unsubscribeAll() {
        List<Runnable> unsubscribers;
        synchronized (this) {
            unsubscribers = new ArrayList<Runnable>(m_unsubscribers);
            m_unsubscribers.clear();
        }
        for (int i = unsubscribers.size() - 1; i >= 0; i--) {
            try {
                unsubscribers.get(i).run();
            } catch (RuntimeException e) {
                Log.error("Unsubscribe failed", e);
            }
        }
    }
}
