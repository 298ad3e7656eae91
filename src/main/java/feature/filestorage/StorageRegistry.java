package feature.filestorage;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The storage items, one for each key and type. A type's class registers how its items are made;
 * obtain makes an item the first time its key is asked for.
 */
public final class StorageRegistry
{
	/** Makes the item of a type for a key. */
	public interface Factory
	{
		StorageItem create(String key);
	}

	private static final Map<String, Factory> factories = new HashMap<String, Factory>();
	private static final Map<String, StorageItem> items = new LinkedHashMap<String, StorageItem>();

	private StorageRegistry() {
	}

	/** Sets how the items of the type are made. */
	public static synchronized void register(String type, Factory factory) {
		factories.put(type, factory);
	}

	/** The item kept under the key and type, or null. */
	public static synchronized StorageItem find(String key, String type) {
		return items.get(id(key, type));
	}

	/** The item kept under the key and type, made and kept when there is none. */
	public static synchronized StorageItem obtain(String key, String type) {
		StorageItem item = items.get(id(key, type));
		if (item == null) {
			Factory factory = factories.get(type);
			if (factory == null) {
				throw new IllegalStateException("No storage registered for type " + type);
			}
			item = factory.create(key);
			items.put(id(key, type), item);
		}
		return item;
	}

	private static String id(String key, String type) {
		return type + '/' + key;
	}
}
