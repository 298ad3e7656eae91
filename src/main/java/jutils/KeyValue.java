package jutils;

/** A key and its value, as read from "key=value" text. */
public class KeyValue {

	private final String key;
	private final String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String key() { return key; }
	public String value() { return value; }

	@Override
	public String toString() { return key + "=" + value; }
}
