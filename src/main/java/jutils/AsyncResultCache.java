/*
 * Caches asynchronously loaded results per request key, so that concurrent requests for the same
 * key share one load. onResult puts a fresh CacheEntry into the concurrent map with putIfAbsent.
 * Only the caller whose insert succeeds submits an EntryLoadTask to the ClientApp background
 * executor, and that task asks the delegate to fill the entry. Every caller's callback is then
 * attached to whichever entry is in the map. Expiry is driven by the entry, which calls evict when
 * its timer fires.
 */
package jutils;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import jalrotor.models.Callback;
import jclient.ClientApp;

public class AsyncResultCache<ReqParamType, ResParamType>
        implements ResultCallback<ReqParamType, ResParamType> {

    private final ConcurrentMap<ReqParamType, CacheEntry> entries;
    private final long expiryMillis;
    private final ResultCallback<ReqParamType, ResParamType> delegate;

    protected ResultCallback<ReqParamType, ResParamType> getDelegate() {
        return delegate;
    }

    private static ClientApp obtainExecutor() {
        return ClientApp.getInstance();
    }

    public AsyncResultCache(long expiryMillis,
                            ResultCallback<ReqParamType, ResParamType> delegate) {
        entries = new ConcurrentHashMap();
        // A negative expiry is clamped to 0, so each entry evicts itself as soon as its result
        // arrives.
        this.expiryMillis = Math.max(0, expiryMillis);
        this.delegate = delegate;
    }

    @Override
    public final void onResult(ReqParamType reqParam, Callback<ResParamType> callback) {
        CacheEntry nextCacheEntry = new CacheEntry(this, reqParam);

        CacheEntry currentCacheEntry = entries.putIfAbsent(reqParam, nextCacheEntry);

        // putIfAbsent returned null, so this call inserted the entry and starts the one load that
        // later callers share.
        if (currentCacheEntry == null) {
            currentCacheEntry = nextCacheEntry;
            obtainExecutor().runInBackground(new EntryLoadTask(this, reqParam, currentCacheEntry));
        }
        // A null callback still triggers the load but registers nobody.
        if (callback != null) {
            // the entry was evicted meanwhile, so request it again
            if (!currentCacheEntry.addListener(callback))
                onResult(reqParam, callback);
        }
    }

    public void clear() {
        entries.clear();
    }

    public ResParamType get(ReqParamType reqParam) {
        CacheEntry cacheEntry = entries.get(reqParam);
        if (cacheEntry == null) return null;
        // Returns null both for an absent key and for an entry whose load has not finished.
        return (ResParamType) cacheEntry.getResult();
    }


    protected void evict(ReqParamType reqParam) {
        entries.remove(reqParam);
    }

    static ResultCallback delegateOf(AsyncResultCache cache) {
        return cache.delegate;
    }

    static ClientApp sharedExecutor() {
        return obtainExecutor();
    }

    static long delayOf(AsyncResultCache cache) {
        return cache.expiryMillis;
    }
}
