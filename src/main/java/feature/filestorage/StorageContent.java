package feature.filestorage;

/**
 * The content of a storage, told of each record added to it or removed from it.
 */
public interface StorageContent
{
	Object getContent();

	void onAdded(Object item);

	void onAddedAll(Iterable items);

	void onRemoved(Object item);
}
