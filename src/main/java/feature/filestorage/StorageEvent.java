package feature.filestorage;

/**
 * What happened to a storage that its event listeners are told of.
 */
public enum StorageEvent
{
	/** A listener subscribed to the storage, which is to be read if it is not yet. */
	SUBSCRIBED
}
