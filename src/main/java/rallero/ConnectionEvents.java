package rallero;

import twslaunch.jconnection.DisconnectReason;

/**
 * Hears the state of the connection a historical data request goes out on.
 */
public interface ConnectionEvents
{
	void onConnected();

	void onDisconnected(DisconnectReason reason);

	/** The connection is up and has nothing pending. */
	void onIdle();
}
