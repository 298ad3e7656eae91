package jclient;

import java.util.Map;

/**
 * Reads numbers from the name/value maps that the server sends. A value that is missing or not a
 * number reads as unset: Double.MAX_VALUE or Long.MAX_VALUE.
 */
public final class MapValues
{
	private MapValues() {
	}

	public static double getDouble(Map<String, String> values, String key) {
		String value = values.get(key);
		if (value != null) {
			try {
				return Double.parseDouble(value.trim());
			} catch (NumberFormatException e) {
				// not a number: unset
			}
		}
		return Double.MAX_VALUE;
	}

	public static long getLong(Map<String, String> values, String key) {
		String value = values.get(key);
		if (value != null) {
			try {
				return Long.parseLong(value.trim());
			} catch (NumberFormatException e) {
				// not a number: unset
			}
		}
		return Long.MAX_VALUE;
	}
}
