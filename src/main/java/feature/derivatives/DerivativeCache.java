package feature.derivatives;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import jclient.Instrument2;

/**
 * The partial contracts received for one underlying's derivatives, as a request hands them to its
 * {@link DerivativeCacheCallback}.
 */
public class DerivativeCache {
	private final List<Instrument2> contracts;

	public DerivativeCache(List<Instrument2> contracts) {
		this.contracts = Collections.unmodifiableList(contracts);
	}

	public Collection<Instrument2> getContracts() {
		return contracts;
	}
}
