package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * Collects the models of the members of a group. Each member's answer adds its models to the
 * shared set; once every member has answered, the group's provider gets them all under the group.
 */
class GroupModelsCollector implements AccountModelProvider
{
	private final Set<AccountSpec> allSets;
	private final Set<String> pending;
	private final AccountModelProvider provider;
	private final String group;

	GroupModelsCollector(AccountModelManager manager, Set<AccountSpec> allSets, Set<String> pending, AccountModelProvider provider, String group)
	{
		this.allSets = allSets;
		this.pending = pending;
		this.provider = provider;
		this.group = group;
	}

	@Override
	public void onModels(String account, Set<AccountSpec> models)
	{
		boolean done;
		synchronized (allSets)
		{
			allSets.addAll(models);
			pending.remove(account);
			done = pending.isEmpty();
		}
		if (done)
		{
			provider.onModels(group, allSets);
		}
	}
}
