/*
 * Background job that passes one entry's stored result to each callback in a list, in list order,
 * for the callbacks that were queued before the result arrived.
 */
package jutils;

import java.util.Iterator;
import java.util.List;

import jalrotor.models.Callback;

class ListenerNotifier implements Runnable {

    final List listeners;
    final CacheEntry entry;

    ListenerNotifier(CacheEntry entry, List listeners) {
        this.entry = entry;
        this.listeners = listeners;
    }


    @Override
    public void run() {
        Iterator it = listeners.iterator();
        while (it.hasNext())
            ((Callback) it.next()).execute(CacheEntry.resultOf(entry));
    }
}
