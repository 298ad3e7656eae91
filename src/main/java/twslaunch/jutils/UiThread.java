package twslaunch.jutils;

import java.awt.EventQueue;

/**
 * Runs code on the event dispatch thread.
 */
public final class UiThread {
	private UiThread() {
	}

	/** Runs it now when on the event thread, else queues it there. */
	public static void invoke(Runnable r) {
		if (EventQueue.isDispatchThread()) {
			r.run();
		}
		else {
			EventQueue.invokeLater(r);
		}
	}

	/** Queues it on the event thread, even when already there. */
	public static void invokeDeferred(Runnable r) {
		EventQueue.invokeLater(r);
	}
}
