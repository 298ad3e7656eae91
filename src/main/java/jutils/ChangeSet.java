package jutils;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;

/** Named values of a moment, to compare with another moment's. */
public class ChangeSet {

	private final Map<String, Object> values = new LinkedHashMap<String, Object>();

	public void add(String key, Object value) {
		values.put(key, value);
	}

	/** Keeps only what differs from the other set: changed, added and removed keys. */
	public void compareWith(ChangeSet other) {
		for (Map.Entry<String, Object> e : other.values.entrySet()) {
			if (!values.containsKey(e.getKey())) {
				values.put(e.getKey(), null);
			} else if (Objects.equals(values.get(e.getKey()), e.getValue())) {
				values.remove(e.getKey());
			}
		}
	}

	public int count() {
		return values.size();
	}
}
