package rallero;

import jconnection.service.ServiceRequest;

import twslaunch.jconnection.DisconnectReason;

/**
 * Hears a tracked connection (ConnectionTracker) connect, with the time it connected, and
 * disconnect.
 */
public interface ConnectionHandler
{
	void onConnected(ServiceRequest connection, long connectedAt);

	void onDisconnected(ServiceRequest connection, DisconnectReason reason);
}
