package jalrotor.models;

import jalrotor.def.AccountSpec;

/**
 * The follow-up of a model update: tells the listeners that the updated spec changed.
 */
class ModelUpdatedTask implements Runnable
{
	private final AccountModelManager manager;
	private final AccountSpec spec;

	ModelUpdatedTask(AccountModelManager manager, AccountSpec spec)
	{
		this.manager = manager;
		this.spec = spec;
	}

	@Override
	public void run()
	{
		AccountModelManager.fireAccountChanged(manager, spec);
	}
}
