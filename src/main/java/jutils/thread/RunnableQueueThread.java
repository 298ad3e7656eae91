/*
 * A queue thread whose items are Runnables, run one by one on the worker in enqueue order. A null
 * lock means no synchronization, and the constructors differ only in group, lock and flag.
 */
package jutils.thread;

public class RunnableQueueThread extends AsyncQueueThread<Runnable> {
	public RunnableQueueThread(String name) {
		this(null, name, null);
	}

	public RunnableQueueThread(ThreadGroup group, String name) {
        this(group, name, null);
	}

	public RunnableQueueThread(String name, Object lock) {
        this(null, name, lock);
	}

	public RunnableQueueThread(ThreadGroup group, String name, Object lock) {
		super(name, group, lock);
	}

	public RunnableQueueThread(String name, Object lock, boolean flag) {
		super(name, null, lock, flag);
	}

	@Override
	protected void process(Runnable obj) throws Exception {
		obj.run();
	}
}
