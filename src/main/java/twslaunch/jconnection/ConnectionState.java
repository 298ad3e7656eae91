package twslaunch.jconnection;

/**
 * The state of a connection to a server, as handed to those told of a change.
 */
public enum ConnectionState {
	DISCONNECTED,
	CONNECTING,
	CONNECTED;

	/** Whether requests can go to the server: the connection is up. */
	public boolean isReady() {
		return this == CONNECTED;
	}

	/** Whether the connection is up, as isReady() tells. */
	public boolean isActive() {
		return isReady();
	}
}
