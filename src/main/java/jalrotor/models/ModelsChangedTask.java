package jalrotor.models;

import javax.swing.event.ChangeEvent;

/**
 * Tells the manager's change listeners that the models changed.
 */
class ModelsChangedTask implements Runnable
{
	private final AccountModelManager manager;

	ModelsChangedTask(AccountModelManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void run()
	{
		AccountModelManager.getChangeDispatcher(manager).fireChangeEvent(new ChangeEvent(manager));
	}
}
