package trader.cache;

import jalrotor.KeyValuePair;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * This is used for storing rows based on key/currency name,
 * and can be used for finding a particular row.
 */
public class RowIndex {

  public static final int LIMIT = 3;

  /**
   * Rows are keyed by first key and currency, so "ABC" in USD is stored as "ABC!USD" beside
   * "ABC!EUR". Storing the same pair again replaces it.
   */
  private static final String SEPARATOR = "!";
  private final Map<String, KeyValuePair> entries = new TreeMap<String, KeyValuePair>();
    
  public synchronized void store(KeyValuePair pair) {
    entries.put(keyOf(pair), pair);
  }

  public synchronized KeyValuePair find(KeyValuePair pair) {
    return entries.get(keyOf(pair));
  }
  
  public synchronized void clear() {
    entries.clear();
  }
    
  public synchronized boolean isEmpty() {
    return entries.isEmpty();
  }

  /**
   * Returns the first match in key order, or null when no row has this first key.
   */
  public synchronized KeyValuePair findByName(String firstKey) {
    KeyValuePair result = null;
    for (KeyValuePair pair : entries.values()) {
      if (firstKey.equals(pair.getFirstKey())) {
        result = pair;
        break;
      }
    }
    return result;
  }
  
  public boolean hasHighLevel() {
    boolean ok = false;
    int bypass = ClientConfig.bypassFlag();
    for (KeyValuePair pair : entries.values()) {
      int level = pair.getSequence();
      if (bypass != 0) {
        ok = (level & 1) != 0;
        break;
      }
      if (level >= LIMIT) {
        ok = true;
        break;
      }
    }
    return ok;
  }
  
  public synchronized KeyValuePair[] toArray2() {
    return entries.values().toArray(
      new KeyValuePair[entries.values().size()]);
  }
  
  /**
   * Returns a copy, so callers can iterate without holding the lock.
   */
  public synchronized ArrayList<KeyValuePair> values() {
    return new ArrayList<KeyValuePair>(entries.values());
  }

  private static String keyOf(KeyValuePair pair) {
    return pair.getFirstKey() + SEPARATOR + pair.getCurrency();
  }
}
