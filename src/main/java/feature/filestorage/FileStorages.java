package feature.filestorage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The open file storages, by type and key.
 */
public final class FileStorages
{
	private static final Map<String, FileStorage> storages = new LinkedHashMap<String, FileStorage>();

	private FileStorages() {
	}

	static synchronized void register(FileStorage storage) {
		storages.put(id(storage.getKey(), storage.getType()), storage);
	}

	/** The storage open under the key and type, or null. */
	public static synchronized FileStorage get(String key, String type) {
		return storages.get(id(key, type));
	}

	/** The open storages, in the order they were opened. */
	public static synchronized List<FileStorage> all() {
		return new ArrayList<FileStorage>(storages.values());
	}

	/** Empties every open storage of the type. */
	public static void resetAll(String type) {
		final List<FileStorage> found = new ArrayList<FileStorage>();
		synchronized (FileStorages.class) {
			for (FileStorage storage : storages.values()) {
				if (storage.getType().equals(type)) {
					found.add(storage);
				}
			}
		}
		for (FileStorage storage : found) {
			storage.reset();
		}
	}

	private static String id(String key, String type) {
		return type + '/' + key;
	}
}
