package twslaunch.jutils;

import java.util.Collection;
import java.util.Map;

/**
 * Null-safe checks on collections, and dumps of maps to a MessageWriter.
 */
public class CollectionHelper {

	public static boolean isEmpty(Collection<?> c) {
		return c == null || c.isEmpty();
	}

	public static boolean isEmpty(Map<?, ?> m) {
		return m == null || m.isEmpty();
	}

	public static boolean isEmptyMap(Map<?, ?> m) {
		return isEmpty(m);
	}

	/** Writes a title line, then a line "key=value" for each entry. */
	public static void dumpMap(Map<?, ?> map, String title, MessageWriter writer) {
		writer.writeLine(title + " (" + (map == null ? 0 : map.size()) + "):");
		if (map == null) {
			return;
		}
		for (Map.Entry<?, ?> e : map.entrySet()) {
			writer.writeLine("  " + e.getKey() + "=" + e.getValue());
		}
	}

	public static void dump(Map<?, ?> map, String title, MessageWriter writer) {
		dumpMap(map, title, writer);
	}

	/** Writes the value that the map holds for the key. */
	public static void putValue(Map<?, ?> map, String key, MessageWriter writer) {
		writer.writeLine(key + "=" + map.get(key));
	}

	public static boolean isNotEmpty(Collection<?> c) {
		return !isEmpty(c);
	}
}
