package portfolio.model;

import jalrotor.def.AccountSpec;
import jalrotor.models.AccountModelManager;
import jalrotor.models.Callback;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * An ideal model of an account to bootstrap on the server before it is loaded.
 */
public class BootstrapModel implements ModelSource {
	private final AccountSpec spec;
	private final Set<String> currencyPairs;

	public BootstrapModel(AccountSpec spec, Set<String> currencyPairs) {
		this.spec = spec;
		this.currencyPairs = Collections.unmodifiableSet(new LinkedHashSet<>(currencyPairs));
	}

	@Override
	public String getName() {
		return spec.getModel();
	}

	@Override
	public AccountSpec getSpec() {
		return spec;
	}

	@Override
	public Set<String> getCurrencyPairs() {
		return currencyPairs;
	}

	/** Updates the model on the server; the callback hears whether that worked. */
	void bootstrap(AccountModelManager manager, Callback<IdealModelsManager$BootstrapResult> callback) {
		manager.updateModel(spec, ok -> callback.execute(Boolean.TRUE.equals(ok)
				? IdealModelsManager$BootstrapResult.OK : IdealModelsManager$BootstrapResult.FAILED));
	}
}
