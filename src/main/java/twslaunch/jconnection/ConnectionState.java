package twslaunch.jconnection;

/**
 * The state of a connection to a server, as handed to those told of a change.
 */
public enum ConnectionState {
	DISCONNECTED,
	CONNECTING,
	CONNECTED
}
