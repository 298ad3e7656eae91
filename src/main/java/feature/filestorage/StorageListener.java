package feature.filestorage;

/**
 * Told of the records that a file storage it subscribed to reads.
 */
public interface StorageListener
{
	/**
	 * @param source the storage
	 * @param data a record, or the list of records read
	 * @param isStop true when the storage stopped reading
	 */
	void onUpdate(FileStorage source, Object data, boolean isStop);
}
