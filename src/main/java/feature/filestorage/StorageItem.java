package feature.filestorage;

/**
 * A storage of records kept under a key and read from a file on demand: its loader reads the
 * file, its record handler keeps the records, and its account source the accounts they name.
 * StorageRegistry keeps one item for each key and type.
 */
public abstract class StorageItem
{
	private volatile boolean loaded;

	/** Keeps the records of this item. */
	public abstract RecordHandler getPositionHandler();

	/** Reads the records of this item from its file. */
	public abstract RecordLoader getStorageSource();

	/** The accounts that the records of this item name. */
	public abstract AccountSource getAccountHandler();

	/** The result given while no records are loaded. */
	protected abstract Object emptyRecords();

	/** True when whoever takes the records of this item is ready for them. */
	protected abstract boolean checkReady();

	/** True once the loader read the file, until setLoaded(false). */
	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}

	/** Hands a record to the record handler, which keeps it among the records. */
	public void addRecord(Object record) {
		getPositionHandler().addRecord(record);
	}
}
