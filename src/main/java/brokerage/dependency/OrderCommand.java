package brokerage.dependency;

import ia.dependency.DependencyListener;

/**
 * The listener of a request to the dependency registry: the value a key resolved to, or the
 * error.
 */
public interface OrderCommand<K, V> extends DependencyListener<K, V> {
}
