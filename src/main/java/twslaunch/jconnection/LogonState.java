package twslaunch.jconnection;

/**
 * Where a connection stands in logging on to the server.
 */
public enum LogonState {
	LOGGEDOFF,
	LOGGINGON,
	LOGGEDON
}
