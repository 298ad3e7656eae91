package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * Answers a model check: true when the account has models.
 */
class HasModelsCallback implements Callback<Set<AccountSpec>>
{
	private final Callback<Boolean> inner;

	HasModelsCallback(AccountModelManager manager, Callback<Boolean> inner)
	{
		this.inner = inner;
	}

	@Override
	public void execute(Set<AccountSpec> models)
	{
		inner.execute(Boolean.valueOf(models != null && !models.isEmpty()));
	}
}
