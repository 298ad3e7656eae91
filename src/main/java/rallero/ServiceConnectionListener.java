package rallero;

import twslaunch.jconnection.DisconnectReason;

/**
 * A listener of a service's connection (ListenerRegistry): it hears when the service connects,
 * disconnects and closes, each on the connection's executor.
 */
public interface ServiceConnectionListener
{
	void onConnected();

	void onDisconnected(DisconnectReason reason);

	void onClosed();
}
