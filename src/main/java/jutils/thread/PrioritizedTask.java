package jutils.thread;

/** A task with a priority: higher runs first where tasks are queued by priority. */
public abstract class PrioritizedTask implements Runnable, Comparable<PrioritizedTask> {

	private final int priority;

	protected PrioritizedTask(int priority) {
		this.priority = priority;
	}

	public int getPriority() {
		return priority;
	}

	@Override
	public int compareTo(PrioritizedTask o) {
		return Integer.compare(o.priority, priority);
	}
}
