package jclient;

/**
 * The requests of a page that wait for security definitions: what a batch listener of the page
 * fills once the definitions arrive.
 */
public class PageContext extends PageRequestMap
{
	private static final long serialVersionUID = 1L;

	private final transient WorkQueue queue = new WorkQueue();

	/** The page work queued until the page's batch is done. */
	public WorkQueue queue() { return queue; }

	/** Page work held back until flush runs it, in the order it was added. */
	public static class WorkQueue
	{
		private final java.util.List<Runnable> work = new java.util.ArrayList<Runnable>();

		public synchronized void add(final Runnable task) { work.add(task); }

		public void flush() {
			final Runnable[] tasks;
			synchronized (this) {
				tasks = work.toArray(new Runnable[0]);
				work.clear();
			}
			for (final Runnable task : tasks) task.run();
		}
	}
}
