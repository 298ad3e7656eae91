package ia.dependency;

/**
 * Follows the resolution of a contract: the contract it resolved to, or that it is not
 * supported.
 */
public interface ResolveListener<K, V> {

   void onContractResolved(K key, V contract);

   void onContractUnsupported(K key, String message);
}
