package feature.filestorage;

import java.util.ArrayList;
import java.util.List;

/**
 * A storage of records of one type (such as EX_REPORT) kept under a key, such as a week day.
 * Open storages are kept in FileStorages, where load finds them.
 */
public class FileStorage extends FileStorageEvent
{
	private final String key;
	private final String type;
	private List<Object> records;

	protected FileStorage(String key, String type) {
		this.key = key;
		this.type = type;
		FileStorages.register(this);
	}

	/** The storage kept under the key and type, or null when none is open. */
	public static FileStorage load(String key, String type) {
		return FileStorages.get(key, type);
	}

	public String getKey() {
		return key;
	}

	public String getType() {
		return type;
	}

	@Override
	public synchronized Object getData() {
		return records;
	}

	/** Replaces the records, without telling the listeners. */
	@SuppressWarnings("unchecked")
	protected synchronized void setRecords(List<?> list) {
		records = (List<Object>) list;
	}

	/** Adds a record and tells the listeners of it. */
	public void add(Object record) {
		synchronized (this) {
			if (records == null) {
				records = new ArrayList<Object>();
			}
			records.add(record);
		}
		fireUpdate(record, false);
	}

	/** Drops the records and tells the listeners that the storage is empty. */
	public void reset() {
		synchronized (this) {
			records = new ArrayList<Object>();
		}
		fireUpdate(records, true);
	}

	/** True when this storage has the capability, such as ExportCapability. */
	public boolean supports(Class<?> capability) {
		return capability.isInstance(this);
	}

	@Override
	public String toString() {
		final Object data = getData();
		return type + " " + key + ": " + (data == null ? "not loaded" : ((List<?>)data).size() + " records");
	}
}
