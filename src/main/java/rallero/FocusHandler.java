package rallero;

import twslaunch.jconnection.DisconnectReason;

/**
 * A task that runs once its service connects; a disconnect or a close leaves it waiting for the
 * next connect.
 */
abstract class FocusHandler implements PositionModel, Runnable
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

	@Override
	public void onClosed()
	{
		// still waiting for the service to connect
	}
}
