package feature.description;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Description items kept by key, in the order they were added.
 */
public class DescriptionSet
{
	private final Map<DescriptionKey, DescriptionItem> items = new LinkedHashMap<DescriptionKey, DescriptionItem>();

	/** Keeps the item under the key, in place of any item kept there before. */
	public void add(DescriptionKey key, DescriptionItem item) {
		items.put(key, item);
	}

	/** The item kept under the key, or null. */
	public DescriptionItem find(DescriptionKey key) {
		return items.get(key);
	}

	public int size() {
		return items.size();
	}

	public DescriptionItem[] toArray() {
		return items.values().toArray(new DescriptionItem[items.size()]);
	}
}
