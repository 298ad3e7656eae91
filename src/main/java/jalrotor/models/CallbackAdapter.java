package jalrotor.models;

import jutils.Log;

/**
 * Hands results that arrive on a connection thread to a callback on the event dispatch thread,
 * for callbacks that ask the user.
 */
final class CallbackAdapter
{
	private CallbackAdapter()
	{
	}

	static <T> Callback<T> adapt(final Callback<T> callback)
	{
		return new Callback<T>()
		{
			@Override
			public void execute(final T value)
			{
				Log.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						callback.execute(value);
					}
				});
			}
		};
	}
}
