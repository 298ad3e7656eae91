package jalrotor.models;

import jutils.Log;

/**
 * Helpers for callbacks handed to services that answer on their own threads.
 */
public final class Callbacks
{
	private Callbacks()
	{
	}

	/**
	 * A callback that hands the result to the given one and logs what it throws, so that the
	 * thread delivering the result goes on with its other callbacks.
	 */
	public static <T> Callback<T> wrap(final Callback<T> callback)
	{
		return new Callback<T>()
		{
			@Override
			public void execute(T value)
			{
				try
				{
					callback.execute(value);
				}
				catch (RuntimeException e)
				{
					Log.error("Error in callback " + callback, e);
				}
			}
		};
	}
}
