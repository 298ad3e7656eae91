package jalrotor.models;

import feature.pb.data.PortfolioStore;

import jutils.async.Callback;

/**
 * Keeps the portfolio builder's store once it is loaded, so that model names can be looked up in
 * it.
 */
class PortfolioStoreListener implements Callback<PortfolioStore>
{
	private final AccountModelManager manager;

	PortfolioStoreListener(AccountModelManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void execute(PortfolioStore store)
	{
		AccountModelManager.setPortfolioSource(manager, store);
	}
}
