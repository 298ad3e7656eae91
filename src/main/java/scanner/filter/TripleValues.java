package scanner.filter;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The values of a triple-combo field as a tree: each key of a level leads to the values of the
 * level below it.
 */
public class TripleValues extends LinkedHashMap<String, TripleValues> {

	/** The keys below the given path of keys; empty where the path leads nowhere. */
	public List<String> getKeys(String... path) {
		TripleValues node = this;
		for (String key : path) {
			node = node.get(key);
			if (node == null) {
				return new ArrayList<String>();
			}
		}
		return new ArrayList<String>(node.keySet());
	}
}
