package rallero;

import twslaunch.jconnection.DisconnectReason;

/**
 * A task that runs once its service connects; a disconnect or a close leaves it waiting for the
 * next connect.
 */
abstract class OnConnectTask implements ServiceConnectionListener, ConnectionEvents, Runnable
{
	@Override
	public void onConnected()
	{
		run();
	}

	@Override
	public void onDisconnected(DisconnectReason reason)
	{
		// still waiting for the service to connect
	}

	/** Connected and idle: the task ran when its service connected. */
	@Override
	public void onIdle()
	{
	}

	@Override
	public void onClosed()
	{
		// still waiting for the service to connect
	}
}
