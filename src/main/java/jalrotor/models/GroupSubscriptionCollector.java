package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * Collects the models that the members of a group answer a subscription with. Once every member
 * but the current account (which is not subscribed) has answered, the subscriber gets them all.
 */
class GroupSubscriptionCollector implements Callback<Set<AccountSpec>>
{
	final AccountModelManager manager;
	private final String account;
	private final Set<AccountSpec> allSets;
	private final Set<String> pending;
	private final Callback<Set<AccountSpec>> subscriber;

	GroupSubscriptionCollector(AccountModelManager manager, String account, Set<AccountSpec> allSets, Set<String> pending,
			Callback<Set<AccountSpec>> subscriber)
	{
		this.manager = manager;
		this.account = account;
		this.allSets = allSets;
		this.pending = pending;
		this.subscriber = subscriber;
	}

	@Override
	public void execute(Set<AccountSpec> models)
	{
		boolean done;
		synchronized (allSets)
		{
			allSets.addAll(models);
			pending.remove(account);
			pending.remove(manager.getCurrentAccount());
			done = pending.isEmpty();
		}
		if (done)
		{
			subscriber.execute(allSets);
		}
	}
}
