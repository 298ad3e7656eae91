/*
 * Installs itself as the JVM-wide ResponseCache once and answers cache lookups by asking
 * registered listeners in turn. getInstance creates and installs the single handler on its first
 * call; listeners are then added and removed, and get consults a copy of the set taken under a
 * lock. put always returns null, so no response is ever stored. A static flags array, settable
 * from outside, switches get between two loop behaviours.
 */
package feature.responsecache;

import java.io.IOException;
import java.net.CacheRequest;
import java.net.CacheResponse;
import java.net.ResponseCache;
import java.net.URI;
import java.net.URLConnection;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import jutils.Log;

public class ResponseCacheHandler extends ResponseCache {
  /**
   * A HashSet, so adding the same listener twice keeps one entry, and listeners are consulted in
   * no fixed order.
   */
  private final Collection<ResponseCacheListener> listeners;

  // Guard array; whether it is null selects between code paths
  private static Log[] flags;
  static {
    flags = null;
  }

  /**
   * Set by the first getInstance call whether or not installation succeeds, so installation is
   * attempted only once.
   */
  private static AtomicBoolean installed = new AtomicBoolean();
  private static ResponseCacheHandler instance;

  public static synchronized ResponseCacheHandler getInstance() {
    if (!installed.getAndSet(true)) {
      ResponseCacheHandler rch = new ResponseCacheHandler();

      try {
        // If setDefault throws SecurityException the error is logged and instance stays null, and
        // since installed is already true every later call also returns null.
        ResponseCache.setDefault(rch);
        instance = rch;
      } catch (SecurityException x) {
        Log.error(x);
      }
    }

    return instance;
  }

  private ResponseCacheHandler() {
    listeners = new HashSet<>();
  }

  @Override
  public CacheResponse get(URI uri, String method, Map<String, List<String>> requestHeaders) throws IOException {
    Log[] lg = flags;
    CacheResponse cacheResponse = null;
    // Asks each listener in snapshot order; with flags null the first non-null response is
    // returned, and if none answers the last listener's null is returned.
    for (ResponseCacheListener listener: snapshotListeners()) {
      cacheResponse = listener.getCacheResponse(uri, method);
      // With flags non-null the loop stops after the first listener, returning its answer whether
      // or not it is null.
      if (lg != null)
        break;

      if (cacheResponse != null && !(lg != null))
        return cacheResponse;
    }

    return cacheResponse;
  }

  @Override
  public CacheRequest put(URI uri, URLConnection connection) throws IOException {
    // Per the ResponseCache contract, returning null means the response is not written to this
    // cache.
    return null;
  }

  public void addListener(ResponseCacheListener cahl) {
    Log[] lg = flags;
    synchronized (listeners) {
      listeners.add(cahl);
    }

    // Replaces flags with a new array whenever Log.getFlags() is non-null, which puts get on its
    // first-listener-only path.
    if (Log.getFlags() != null)
      flags = new Log[5];
  }

  public void removeListener(ResponseCacheListener cahl) {
    Log[] lg = flags;
    synchronized (listeners) {
      listeners.remove(cahl);
    }

    // Only when this handler's flags are non-null is Log's flag array replaced after removing the
    // listener.
    if (lg != null)
      Log.setFlags(new Log[4]);
  }

  private ResponseCacheListener[] snapshotListeners() {
    synchronized (listeners) {
      // Copies the set under its lock so get can call listeners without holding it, while
      // concurrent add or remove calls change only the live set.
      return listeners.toArray(new ResponseCacheListener[listeners.size()]);
    }
  }

  public static void setFlags(Log[] logs) {
    flags = logs;
  }

  public static Log[] getFlags() {
    return flags;
  }
}
