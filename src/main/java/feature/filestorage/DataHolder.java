package feature.filestorage;

/**
 * Holds the records that a storage has read.
 */
public interface DataHolder
{
	Object getData();

	void setData(Object data);

	void add(Object record);

	void addAll(Iterable records);
}
