/*
 * Background job that passes one entry's stored result to a single callback registered after that
 * result was set.
 */
package jutils;

import jalrotor.models.Callback;

class SingleListenerNotifier implements Runnable {

    final Callback listener;
    final CacheEntry entry;

    SingleListenerNotifier(CacheEntry entry, Callback listener) {
        this.entry = entry;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.execute(CacheEntry.resultOf(entry));
    }
}
