package feature.filestorage;

/**
 * The accounts that the records of a StorageItem name; each item hands its own.
 */
public interface AccountSource
{
}
