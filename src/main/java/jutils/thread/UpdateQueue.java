package jutils.thread;

/** A batching update queue of a table (see ModalityChecker), handed to its collector at most once per delay. */
public class UpdateQueue<T> extends ModalityChecker<T> {

	public UpdateQueue(int delay, ItemCollector<T> collector) {
		super(delay, collector);
	}
}
