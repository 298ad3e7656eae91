package jutils.thread;

/**
 * Collection that can remove items and report their index.
 * 
 * @param <T> item type
 */
public interface IndexedCollection<T> {

	/**
	 * Removes the given item.
	 * 
	 * @param item the item
	 */
	void remove(T item);

	/**
	 * Returns the index of the given item.
	 * 
	 * @param item the item
	 * @return the index
	 */
	int indexOf(T item);
}
