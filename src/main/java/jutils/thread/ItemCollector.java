package jutils.thread;

/**
 * Collects items, with batch begin, end and flush hooks.
 */
public interface ItemCollector<T> {
	void add(T o);
	boolean contains(T o);
	/**
	 * beginBatch and endBatch bracket a group of adds.
	 */
	void beginBatch();
	void endBatch();
	void flush();
}
