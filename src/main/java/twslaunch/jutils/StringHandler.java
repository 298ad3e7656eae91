package twslaunch.jutils;

/**
 * Handles one string value of a list.
 */
public interface StringHandler {
	void handle(String value);
}
