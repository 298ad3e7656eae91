package feature.configure.data_holders.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * Marks a running animation of a {@link GroupedItemListPanel}. Running or stopping it ends it
 * once; its listeners then run, in the order they were added. A listener added after the end runs
 * at once.
 */
class ProgressTask implements Runnable {
	private final List<Runnable> listeners = new ArrayList<Runnable>();
	private boolean done;

	void addListener(Runnable listener) {
		if (done) {
			listener.run();
		} else {
			listeners.add(listener);
		}
	}

	boolean isDone() {
		return done;
	}

	/** Ends the task before its animation finished. */
	void stop() {
		run();
	}

	@Override
	public void run() {
		if (done) {
			return;
		}
		done = true;
		for (Runnable listener : new ArrayList<Runnable>(listeners)) {
			listener.run();
		}
		listeners.clear();
	}
}
