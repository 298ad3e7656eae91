package feature.filestorage;

/**
 * Told of the changes of a file storage it is attached to.
 */
public interface FileStorageListener
{
	/**
	 * @param source the storage that changed
	 * @param detail the added item, or the whole content
	 * @param wholeFile true when detail is the whole content of the storage
	 */
	void update(FileStorageEvent source, Object detail, boolean wholeFile);
}
