/*
 * Background job that asks the cache's delegate for the value of one key, passing the target
 * CacheEntry, wrapped through Callbacks.wrap, as the callback that receives the result.
 */
package jutils;

import jalrotor.models.Callbacks;

class EntryLoadTask implements Runnable {

    final Object reqParam;
    final CacheEntry cacheEntry;
    final AsyncResultCache cache;

    EntryLoadTask(AsyncResultCache cache, Object reqParam, CacheEntry cacheEntry) {
        this.cache = cache;
        this.reqParam = reqParam;
        this.cacheEntry = cacheEntry;
    }


    @Override
    public void run() {
        AsyncResultCache.delegateOf(cache).onResult(reqParam, Callbacks.wrap(cacheEntry));
    }
}
