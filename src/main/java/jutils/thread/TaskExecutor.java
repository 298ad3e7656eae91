package jutils.thread;

/** Runs tasks handed to it; subclasses decide where (inline, on a dispatcher, on a pool). */
public abstract class TaskExecutor<T> {

	public abstract void process(T task);

	/** Hands the task on to process(); a failing task is logged. */
	public void execute(T task) {
		try {
			process(task);
		} catch (RuntimeException e) {
			jutils.Log.error("Error running " + task, e);
		}
	}
}
