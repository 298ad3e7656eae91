package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The models of each account as the manager's requests last answered them; requesting through
 * it keeps the answer.
 */
public class AccountModelStore implements AccountModelProvider, ModelRepository
{
	private final AccountModelManager manager;
	private final Map<String, Set<AccountSpec>> models = new ConcurrentHashMap<>();

	AccountModelStore(AccountModelManager manager)
	{
		this.manager = manager;
	}

	/** Asks for the models of the current account; the answer is kept here. */
	public void request()
	{
		manager.requestModels(this);
	}

	/** As request: the models are asked for again. */
	public void refresh()
	{
		request();
	}

	/** The models last answered for the account, empty while none are known. */
	public Set<AccountSpec> get(String account)
	{
		final Set<AccountSpec> specs = account == null ? null : models.get(account);
		return specs == null ? Collections.<AccountSpec>emptySet() : specs;
	}

	@Override
	public Set<AccountSpec> find(String account)
	{
		return account == null ? null : models.get(account);
	}

	@Override
	public void onModels(String account, Set<AccountSpec> specs)
	{
		if (account != null)
		{
			models.put(account, specs);
		}
	}
}
