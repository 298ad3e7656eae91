package jalrotor.models;

import java.awt.Component;

/**
 * One deletion of a model that the user asked for: hands the answer of its last delete to the
 * caller's callback.
 */
class DeleteContext implements Callback<Boolean>
{
	private final Component parent;
	private final Callback<Boolean> callback;
	private int pendingCount;

	DeleteContext(AccountModelManager manager, Component parent, Callback<Boolean> callback)
	{
		this.parent = parent;
		this.callback = callback;
	}

	Component getParentComponent()
	{
		return parent;
	}

	/**
	 * @param count the deletes of other accounts' models still unanswered
	 */
	synchronized void setPendingCount(int count)
	{
		pendingCount = count;
	}

	/**
	 * Answers the last delete, or a failure that ends the deletion early.
	 */
	@Override
	public void execute(Boolean deleted)
	{
		if (callback != null)
		{
			callback.execute(Boolean.TRUE.equals(deleted));
		}
	}
}
