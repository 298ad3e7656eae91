/*
 * Holds one cached result, the callbacks waiting for it, and its expiry timer. Callbacks added
 * before the result arrives queue in pendingListeners. execute stores the result, swaps the queue
 * for null, and hands the queued callbacks to a ListenerNotifier on the background executor. After
 * that, addListener notifies each new callback at once through a SingleListenerNotifier. schedule2
 * starts an ExpiryTask. deliverIfScheduled evicts the key only when it is passed the currently
 * scheduled task.
 */
package jutils;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import jalrotor.models.Callback;

class CacheEntry implements Callback {

    private Object reqParam;
    private Object result;
    private List pendingListeners;
    private Runnable scheduledTask;
    final AsyncResultCache cache;

    synchronized Object getResult() {
        return result;
    }

    CacheEntry(AsyncResultCache cache, Object reqParam) {
        this.cache = cache;
        pendingListeners = new LinkedList();
        this.reqParam = reqParam;
    }

    @Override
    public void execute(Object result) {
        List currentListeners;
        synchronized (this) {
            this.result = result;
            currentListeners = pendingListeners;
            // A null list marks the result as delivered, and addListener uses that to notify
            // immediately instead of queueing.
            pendingListeners = null;
        }
        if (currentListeners != null) {
            AsyncResultCache.sharedExecutor().runInBackground(new ListenerNotifier(this, currentListeners));
        }

        // Long.MAX_VALUE keeps the entry forever, 0 evicts it at once
        if (AsyncResultCache.delayOf(cache) == Long.MAX_VALUE)
            return;
        if (AsyncResultCache.delayOf(cache) == 0) {
            cache.evict(reqParam);
        } else {
            schedule2();
        }
    }

    synchronized boolean addListener(Callback callback) {
        if (reqParam == null) return false;

        List listeners = pendingListeners;
        if (listeners == null) {
            AsyncResultCache.sharedExecutor().runInBackground(new SingleListenerNotifier(this, callback));
            // No timer is pending when expiry is 0 or Long.MAX_VALUE, so there is nothing to
            // restart.
            if (scheduledTask == null) return true;
            // restart the expiry timer
            scheduledTask = null;
            // Clearing the field first lets schedule2 create a new task; an older task passed to
            // deliverIfScheduled no longer matches and evicts nothing.
            schedule2();
            return true;
        }
        listeners.add(callback);
        return true;
    }

    synchronized void schedule2() {
        // At most one expiry task is pending per entry at a time.
        if (scheduledTask != null) return;
        scheduledTask = new ExpiryTask(this);
        AsyncResultCache.sharedExecutor().getScheduler().getExecutor().schedule(scheduledTask,
                AsyncResultCache.delayOf(cache), TimeUnit.MILLISECONDS);
    }

    synchronized void deliverIfScheduled(Runnable task) {
        if (scheduledTask == task) {
            // Nulling reqParam makes later addListener calls return false, so onResult loads again
            // instead of attaching to a removed entry.
            Object oldKey = reqParam;
            reqParam = null;
            cache.evict(oldKey);
        }
    }


    static Object resultOf(CacheEntry ce) {
        return ce.result;
    }
}
