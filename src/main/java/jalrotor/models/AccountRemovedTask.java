package jalrotor.models;

import javax.swing.event.ChangeEvent;

import jclient.ClientApp;

/**
 * Follows the removal of an account from a model: the session's account store is read anew and
 * the manager's change listeners are told.
 */
class AccountRemovedTask implements Runnable
{
	private final AccountModelManager manager;
	private final ClientApp session;

	AccountRemovedTask(AccountModelManager manager, ClientApp session)
	{
		this.manager = manager;
		this.session = session;
	}

	@Override
	public void run()
	{
		manager.resetAccounts();
		AccountModelManager.getChangeDispatcher(manager).fireChangeEvent(new ChangeEvent(session));
	}
}
