package jalrotor.models;

import jalrotor.def.AccountSpec;

import java.util.Set;

/**
 * Deletes the model of each spec. Once every delete is answered, the callback learns whether all
 * of them succeeded; the deletion's pending count follows the answers.
 */
class SpecsDeleteTask implements Runnable, Callback<Boolean>
{
	private final AccountModelManager manager;
	private final Set<AccountSpec> specs;
	private final Callback<Boolean> callback;
	private final DeleteContext context;
	private int remaining;
	private boolean deleted = true;

	SpecsDeleteTask(AccountModelManager manager, Set<AccountSpec> specs, Callback<Boolean> callback,
			DeleteContext context)
	{
		this.manager = manager;
		this.specs = specs;
		this.callback = callback;
		this.context = context;
		this.remaining = specs.size();
	}

	@Override
	public void run()
	{
		for (AccountSpec spec : specs)
		{
			manager.deleteModel(spec, this);
		}
	}

	@Override
	public void execute(Boolean result)
	{
		final boolean done;
		synchronized (this)
		{
			deleted &= Boolean.TRUE.equals(result);
			done = --remaining == 0;
			if (context != null)
			{
				context.setPendingCount(remaining);
			}
		}
		if (done)
		{
			callback.execute(deleted);
		}
	}
}
