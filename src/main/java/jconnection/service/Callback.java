package jconnection.service;

/**
 * Work that waits until a service is available; the service manager runs it then.
 */
public interface Callback
{
	void onAvailable();

	/** Runs the work. */
	default void execute()
	{
		onAvailable();
	}
}
