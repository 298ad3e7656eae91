package jalrotor.models;

import java.util.List;

/**
 * Runs once the cores of a subscription are asked for: refreshes the models of each subscribed
 * account, or of all accounts when no list is given.
 */
class CoreSubscriptionTask implements Runnable
{
	static final String ALL_ACCOUNTS = "All";

	private final AccountModelManager manager;
	private final boolean isGroup;
	private final List<String> accounts;

	CoreSubscriptionTask(AccountModelManager manager, boolean isGroup, List<String> accounts)
	{
		this.manager = manager;
		this.isGroup = isGroup;
		this.accounts = accounts;
	}

	@Override
	public void run()
	{
		if (accounts == null)
		{
			manager.refreshAccount(isGroup ? ALL_ACCOUNTS : manager.getCurrentAccount());
			return;
		}
		for (String account : accounts)
		{
			manager.refreshAccount(account);
		}
	}
}
