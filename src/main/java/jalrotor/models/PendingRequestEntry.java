package jalrotor.models;

import jfix.ModelRequest;

/**
 * The entry of a sent model request among the pending requests. When the request goes
 * unanswered, its callback is taken out and answered false.
 */
class PendingRequestEntry implements Runnable
{
	private final AccountModelManager manager;
	private final ModelRequest request;

	PendingRequestEntry(AccountModelManager manager, ModelRequest request)
	{
		this.manager = manager;
		this.request = request;
	}

	public int getRequestId()
	{
		return request.getRequestId();
	}

	@Override
	public void run()
	{
		final Callback<Boolean> callback = AccountModelManager.getPendingCallbacks(manager)
				.remove(String.valueOf(request.getRequestId()));
		if (callback != null)
		{
			callback.execute(false);
		}
	}
}
