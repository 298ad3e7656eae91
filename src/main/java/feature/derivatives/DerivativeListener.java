package feature.derivatives;

import java.util.Collection;

/**
 * Told of the derivatives of a subscribed underlying, and of the source that defines them.
 */
public interface DerivativeListener {

	void onDerivatives(DerivativeSource source, Collection<Derivative> derivatives);
}
