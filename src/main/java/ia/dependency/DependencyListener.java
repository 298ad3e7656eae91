package ia.dependency;

/**
 * Gets the value a key was resolved to, or why it could not be.
 */
public interface DependencyListener<K, V> {

   void onResult(K key, V value);

   void onError(K key, String reason);
}
