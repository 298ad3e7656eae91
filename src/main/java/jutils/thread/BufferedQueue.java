package jutils.thread;

/** A batching update queue (see ModalityChecker) handed to its collector at most once per delay. */
public class BufferedQueue<T> extends ModalityChecker<T> {

	public BufferedQueue(int delay, ItemCollector<T> collector) {
		super(delay, collector);
	}
}
