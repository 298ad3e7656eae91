package feature.filestorage;

/**
 * Keeps the records of a StorageItem.
 */
public interface RecordHandler
{
	/** The records kept, or null while none are. */
	Object getRecords();

	/** Keeps the record, replacing one kept under the same key. */
	void addRecord(Object record);
}
