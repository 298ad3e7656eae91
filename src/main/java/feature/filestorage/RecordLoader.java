package feature.filestorage;

/**
 * Reads the records of a StorageItem from its file.
 *
 * @param <C> what the reading needs from its caller
 */
public interface RecordLoader<C>
{
	/** The records read, or null when the file could not be read. */
	Object load(C context);
}
