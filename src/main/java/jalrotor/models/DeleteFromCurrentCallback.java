package jalrotor.models;

import jalrotor.def.AccountSpec;

/**
 * Once the model is deleted from the other accounts, deletes it from the current account, which
 * ends the deletion. A failure ends it at once.
 */
class DeleteFromCurrentCallback implements Callback<Boolean>
{
	private final AccountModelManager manager;
	private final String modelKey;
	private final DeleteContext context;

	DeleteFromCurrentCallback(AccountModelManager manager, String modelKey, DeleteContext context)
	{
		this.manager = manager;
		this.modelKey = modelKey;
		this.context = context;
	}

	@Override
	public void execute(Boolean deleted)
	{
		if (Boolean.TRUE.equals(deleted))
		{
			manager.deleteModel(new AccountSpec(manager.getCurrentAccount(), modelKey), context);
		}
		else
		{
			context.execute(false);
		}
	}
}
