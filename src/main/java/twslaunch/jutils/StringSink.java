package twslaunch.jutils;

/**
 * Takes texts one at a time.
 */
public interface StringSink {

	void accept(String s);

	default void append(String s) {
		accept(s);
	}
}
