package jalrotor;

import jclient.ClientApp;

/**
 * Loads the account list of an owner again after the session's accounts changed.
 */
class StatusRefreshTask implements Runnable
{
	private final AccountActionAdapter adapter;

	StatusRefreshTask(AccountActionAdapter adapter)
	{
		this.adapter = adapter;
	}

	@Override
	public void run()
	{
		adapter.owner.load(ClientApp.getInstance().accounts(), AccountOwner.getCallback(adapter.owner));
	}
}
