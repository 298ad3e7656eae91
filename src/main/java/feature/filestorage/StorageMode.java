package feature.filestorage;

/**
 * How a listener is attached to a file storage.
 */
public enum StorageMode
{
	/** The listener gets every change as it is made. */
	NORMAL
}
