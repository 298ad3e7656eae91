package jutils.thread;

import java.util.List;

/**
 * Receives a batch of items.
 *
 * @param <T> item type
 */
public interface BatchListener<T> {
	/**
	 * Receives all items of one batch as a single list.
	 */
	void onBatch(List<T> events);
}
