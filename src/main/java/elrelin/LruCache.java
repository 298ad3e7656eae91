package elrelin;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The map is built in access order, so reads delay eviction.
 */
class LruCache extends LinkedHashMap<String, CachedValue> {
   private static final int MAX_ENTRIES = 50;

   private LruCache() { super(16, 0.75f, true); }

   /**
    * Drops the eldest entry once the cache holds more than {@link #MAX_ENTRIES} entries.
    */
   @Override
   protected boolean removeEldestEntry(Map.Entry<String, CachedValue> eldest) {
      // Checked after each put, so the 51st entry evicts the eldest and at most 50 remain.
      return size() > MAX_ENTRIES;
   }

   // package access to the private constructor
   LruCache(SpecialDefinitionList marker) {
      this();
   }
}
