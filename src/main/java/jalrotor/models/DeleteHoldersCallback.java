package jalrotor.models;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Gets the accounts that hold the model to be deleted and starts deleting it from them. The manager
 * is busy meanwhile, so that a second deletion does not prompt the user at the same time.
 */
class DeleteHoldersCallback implements Callback<ArrayList<String>>
{
	private final AccountModelManager manager;
	private final DeleteContext context;
	private final String modelKey;

	DeleteHoldersCallback(AccountModelManager manager, DeleteContext context, String modelKey)
	{
		this.manager = manager;
		this.context = context;
		this.modelKey = modelKey;
	}

	@Override
	public void execute(ArrayList<String> accounts)
	{
		final AtomicReference<DeleteContext> busy = AccountModelManager.getBusy(manager);
		busy.set(context);
		try
		{
			AccountModelManager.startDeleteModelsFor(manager, context,
					modelKey, accounts == null ? new ArrayList<String>() : accounts);
		}
		finally
		{
			busy.compareAndSet(context, null);
		}
	}
}
