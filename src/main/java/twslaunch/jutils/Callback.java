package twslaunch.jutils;

/**
 * Learns the result of a request to the front end.
 */
public interface Callback {
	void onResult(Object result);
}
