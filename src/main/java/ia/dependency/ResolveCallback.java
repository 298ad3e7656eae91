package ia.dependency;

/**
 * Told once when a requested key is resolved, or when it fails to resolve.
 */
public interface ResolveCallback<K, V> {

   void onResolved(K key, V value);

   void onFailure(K key, String message);
}
