package jalrotor.models;

import feature.partitions.PartitionSpec;
import feature.pb.data.PortfolioStore;

/**
 * Puts a deployed portfolio into the store and tells the listeners that its account spec
 * changed, so that its name shows.
 */
class PortfolioPublisher implements Runnable
{
	private final AccountModelManager manager;
	private final PartitionSpec window;

	PortfolioPublisher(AccountModelManager manager, PartitionSpec window)
	{
		this.manager = manager;
		this.window = window;
	}

	@Override
	public void run()
	{
		final PortfolioStore store = AccountModelManager.getPortfolioSource(manager);
		if (store != null)
		{
			store.put(window);
		}
		AccountModelManager.fireAccountChanged(manager, window.getAccountSpec());
	}
}
