package feature.filestorage;

/**
 * Which records a storage reads, such as those of some accounts only.
 */
public interface StorageReadingMode
{
	/** Reads the records as the storage keeps them, with no selection. */
	StorageReadingMode DEFAULT = new StorageReadingMode() {
		@Override
		public String toString() {
			return "DEFAULT";
		}
	};
}
