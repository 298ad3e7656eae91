package twslaunch.jutils;

import java.util.Vector;

/**
 * A list of key and value pairs.
 */
public class KeyValueList extends Vector<KeyValue> {
	private static final long serialVersionUID = 1L;

	public void add(String key, String value) {
		add(new KeyValue(key, value));
	}
}
