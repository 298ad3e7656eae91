package twslaunch.jutils;

/**
 * Learns of each message sent to a server.
 */
public interface MessageListener {
	void onMessage(String message);
}
