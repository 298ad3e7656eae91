package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * Reads the models of one account again and then tells the listeners that its spec changed.
 */
class AccountModelsReload implements Runnable, Callback<Set<AccountSpec>>
{
	private final AccountModelManager manager;
	private final String accountId;

	AccountModelsReload(AccountModelManager manager, String accountId)
	{
		this.manager = manager;
		this.accountId = accountId;
	}

	@Override
	public void run()
	{
		manager.fetchModels(accountId, this, true);
	}

	@Override
	public void execute(Set<AccountSpec> models)
	{
		AccountModelManager.fireAccountChanged(manager, new AccountSpec(accountId));
	}
}
