/*
 * A queue thread that forwards each dequeued item to the supplied handler, optionally under the
 * lock; the shorter constructor passes a null thread group.
 */
package jutils.thread;

public class CallbackQueueThread<R> extends AsyncQueueThread<R> {
	private final QueueItemHandler<R> consumer;

	public CallbackQueueThread(String name, Object lock, QueueItemHandler<R> consumer, ThreadGroup group) {
		super(name, group, lock);
		this.consumer = consumer;
	}

	public CallbackQueueThread(String name, Object lock, QueueItemHandler<R> consumer) {
		this(name, lock, consumer, null);
	}

	@Override
	protected void process(R obj) throws Exception {
		consumer.handle(obj);
	}
}
