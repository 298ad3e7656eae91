package ia.dependency;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jutils.Log;

/**
 * Values by key that a subclass loads in batches. A subscriber gets the value of each key it asks
 * for: at once when the value is stored already, else when it is stored. Keys that nobody loaded yet
 * are queued; the store's thread hands them to {@link #load(List)}, at most the batch size at a
 * time, once every interval. The subclass answers, now or later, through {@link #store}; a key
 * that gets no value within the timeout fails, and its subscribers hear why.
 *
 * @param <K> the key
 * @param <V> the value
 */
public abstract class DependencyStore<K, V> {

   private static final long DEFAULT_INTERVAL = 100L;
   private static final int DEFAULT_BATCH_SIZE = 50;
   private static final long DEFAULT_TIMEOUT = 30000L;

   private final ThreadGroup threadGroup;
   private final String name;

   private final Map<K, V> values = new HashMap<K, V>();
   private final Map<K, List<DependencyListener<K, V>>> listeners = new HashMap<K, List<DependencyListener<K, V>>>();
   private final List<DependencyListener<K, V>> allListeners = new CopyOnWriteArrayList<DependencyListener<K, V>>();
   /** Keys waiting for the next load, in the order they were asked for. */
   private final Set<K> queued = new LinkedHashSet<K>();
   /** Keys handed to load, with the time they were. */
   private final Map<K, Long> loading = new HashMap<K, Long>();

   private volatile long interval = DEFAULT_INTERVAL;
   private volatile int batchSize = DEFAULT_BATCH_SIZE;
   private volatile long timeout = DEFAULT_TIMEOUT;

   private Thread loader;
   private boolean destroyed;

   protected DependencyStore(ThreadGroup tg, String name) {
      this.threadGroup = tg;
      this.name = name;
   }

   /**
    * Asks the source for the values of the keys; each is answered through {@link #store}.
    */
   protected abstract void load(List<K> keys);

   /** The value stored for the key, or null. */
   public V get(K key) {
      synchronized (this) {
         return values.get(key);
      }
   }

   /** How long the loader waits between two batches, in milliseconds. */
   public void setInterval(long interval) {
      this.interval = interval;
   }

   /** The most keys one call of load gets. */
   public void setBatchSize(int batchSize) {
      this.batchSize = batchSize;
   }

   /** How long a key may be loading before it fails, in milliseconds. */
   public void setTimeout(long timeout) {
      this.timeout = timeout;
   }

   /**
    * The listener gets the value of each key: those stored now at once, the others when they are
    * stored or fail.
    */
   public void subscribe(Set<K> keys, DependencyListener<K, V> listener) {
      Map<K, V> known = new HashMap<K, V>();
      synchronized (this) {
         if (destroyed) {
            return;
         }
         for (K key : keys) {
            List<DependencyListener<K, V>> list = listeners.get(key);
            if (list == null) {
               list = new ArrayList<DependencyListener<K, V>>();
               listeners.put(key, list);
            }
            if (!list.contains(listener)) {
               list.add(listener);
            }
            if (values.containsKey(key)) {
               known.put(key, values.get(key));
            } else if (!loading.containsKey(key)) {
               queued.add(key);
            }
         }
         if (!queued.isEmpty()) {
            startLoader();
         }
      }
      for (Map.Entry<K, V> entry : known.entrySet()) {
         listener.onResult(entry.getKey(), entry.getValue());
      }
   }

   /** The listener hears no more values, of any key. */
   public void unsubscribe(DependencyListener<K, V> listener) {
      synchronized (this) {
         for (List<DependencyListener<K, V>> list : listeners.values()) {
            list.remove(listener);
         }
      }
      allListeners.remove(listener);
   }

   /** The listener gets every value stored and every failure from now on. */
   public void subscribeAll(DependencyListener<K, V> listener) {
      if (!allListeners.contains(listener)) {
         allListeners.add(listener);
      }
   }

   /**
    * Keeps the value of the key and tells the key's subscribers and those of every key.
    */
   public void store(K key, V value) {
      List<DependencyListener<K, V>> targets;
      synchronized (this) {
         if (destroyed) {
            return;
         }
         values.put(key, value);
         loading.remove(key);
         queued.remove(key);
         targets = listenersOf(key);
      }
      for (DependencyListener<K, V> listener : targets) {
         listener.onResult(key, value);
      }
   }

   /** Stops the loader; the store takes no more subscriptions or values. */
   public void destroy() {
      Thread thread;
      synchronized (this) {
         destroyed = true;
         thread = loader;
         loader = null;
         queued.clear();
         loading.clear();
         listeners.clear();
         notifyAll();
      }
      allListeners.clear();
      if (thread != null) {
         thread.interrupt();
      }
   }

   private List<DependencyListener<K, V>> listenersOf(K key) {
      List<DependencyListener<K, V>> targets = new ArrayList<DependencyListener<K, V>>();
      List<DependencyListener<K, V>> list = listeners.get(key);
      if (list != null) {
         targets.addAll(list);
      }
      for (DependencyListener<K, V> listener : allListeners) {
         if (!targets.contains(listener)) {
            targets.add(listener);
         }
      }
      return targets;
   }

   private void startLoader() {
      if (loader == null) {
         loader = new Thread(threadGroup, this::runLoader, name);
         loader.setDaemon(true);
         loader.start();
      }
   }

   private void runLoader() {
      while (true) {
         List<K> batch = new ArrayList<K>();
         List<K> expired;
         synchronized (this) {
            if (destroyed) {
               return;
            }
            try {
               wait(interval);
            } catch (InterruptedException e) {
               return;
            }
            if (destroyed) {
               return;
            }
            expired = takeExpired();
            long now = System.currentTimeMillis();
            for (Iterator<K> it = queued.iterator(); it.hasNext() && batch.size() < batchSize;) {
               K key = it.next();
               it.remove();
               loading.put(key, Long.valueOf(now));
               batch.add(key);
            }
         }
         if (!expired.isEmpty()) {
            Log.warn(name + ": no value within " + timeout + " ms for " + expired);
            fail(expired, "timeout");
         }
         if (!batch.isEmpty()) {
            try {
               load(batch);
            } catch (RuntimeException e) {
               Log.error(name + ": load failed for " + batch, e);
               fail(batch, "load failed: " + e);
            }
         }
      }
   }

   /** Takes out the keys that were loading longer than the timeout; called holding the lock. */
   private List<K> takeExpired() {
      long now = System.currentTimeMillis();
      List<K> expired = new ArrayList<K>();
      for (Iterator<Map.Entry<K, Long>> it = loading.entrySet().iterator(); it.hasNext();) {
         Map.Entry<K, Long> entry = it.next();
         if (now - entry.getValue().longValue() > timeout) {
            expired.add(entry.getKey());
            it.remove();
         }
      }
      return expired;
   }

   private void fail(Collection<K> keys, String reason) {
      for (K key : keys) {
         List<DependencyListener<K, V>> targets;
         synchronized (this) {
            loading.remove(key);
            targets = listenersOf(key);
         }
         for (DependencyListener<K, V> listener : targets) {
            listener.onError(key, reason);
         }
      }
   }
}
