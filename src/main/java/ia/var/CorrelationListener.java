package ia.var;

import ia.dependency.DependencyListener;

/**
 * Gets the correlation values of a {@link CorrelationMatrix}: the contract index, and its value or
 * why it has none.
 */
public interface CorrelationListener extends DependencyListener<Integer, Double> {
}
