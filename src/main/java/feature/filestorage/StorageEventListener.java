package feature.filestorage;

/**
 * Told of the events of a storage, with the reading mode of the subscriber that caused them.
 */
public interface StorageEventListener
{
	void handle(StorageEvent type, StorageReadingMode mode);
}
