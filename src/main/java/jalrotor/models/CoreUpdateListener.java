package jalrotor.models;

import javax.swing.event.ChangeEvent;

import jfix.ActionHandler;

import jutils.UpdateListener;

/**
 * Follows the session's core data: each update tells the manager's change listeners, so that the
 * shown models are read again.
 */
class CoreUpdateListener implements UpdateListener<ActionHandler>
{
	private final AccountModelManager manager;

	CoreUpdateListener(AccountModelManager manager)
	{
		this.manager = manager;
	}

	@Override
	public void onUpdate(ActionHandler update)
	{
		AccountModelManager.getChangeDispatcher(manager).fireChangeEvent(new ChangeEvent(manager));
	}
}
