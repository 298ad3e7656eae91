package jutils;

/**
 * A thread with a name, so that thread dumps tell what it is for. Uncaught exceptions are
 * logged under that name.
 */
public class NamedThread extends Thread {

	public NamedThread(String name) {
		super(name);
		init();
	}

	public NamedThread(String name, ThreadGroup group) {
		super(group, name);
		init();
	}

	public NamedThread(Runnable target, String name) {
		super(target, name);
		init();
	}

	private void init() {
		setUncaughtExceptionHandler((t, e) -> Log.error("Uncaught exception in thread " + t.getName(), e));
	}
}
