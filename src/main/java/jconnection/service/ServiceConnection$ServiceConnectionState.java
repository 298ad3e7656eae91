package jconnection.service;

/**
 * The states of a connection to a service farm (named as its users import it).
 */
public enum ServiceConnection$ServiceConnectionState
{
	UNCONNECTED,
	CONNECTING,
	CONNECTED,
	DISCONNECTED;

	public boolean isConnected()
	{
		return this == CONNECTED;
	}
}
