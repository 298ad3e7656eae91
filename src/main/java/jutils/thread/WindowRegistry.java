package jutils.thread;

import java.awt.Window;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

/**
 * Collects windows to be disposed and disposes them, on the event dispatch thread, once none has
 * been added for five seconds; an IdleWindowSweeper thread does the waiting.
 */
public class WindowRegistry {

	private static final long IDLE_MILLIS = 1000 * 5;

	private final Set<Window> pending = new LinkedHashSet<>();
	private final String name;
	private volatile long lastActivity = System.currentTimeMillis();
	private IdleWindowSweeper sweeper;

	public WindowRegistry(String name) {
		this.name = name;
	}

	/** Queues window for disposal and restarts the idle wait. */
	public void add(Window window) {
		synchronized (pending) {
			lastActivity = System.currentTimeMillis();
			pending.add(window);
			if (sweeper == null) {
				sweeper = new IdleWindowSweeper(this, name);
				sweeper.setDaemon(true);
				sweeper.start();
			}
			pending.notifyAll();
		}
	}

	/**
	 * Disposes the given window now, or with null every queued window, once the idle time has
	 * passed since the last add.
	 */
	public void sweep(Window window) {
		final List<Window> done = new ArrayList<>();
		synchronized (pending) {
			if (window != null) {
				if (pending.remove(window)) {
					done.add(window);
				}
			}
			else if (System.currentTimeMillis() - lastActivity >= IDLE_MILLIS) {
				done.addAll(pending);
				pending.clear();
			}
		}
		if (!done.isEmpty()) {
			SwingUtilities.invokeLater(() -> done.forEach(Window::dispose));
		}
	}

	static Set<Window> getPending(WindowRegistry registry) {
		return registry.pending;
	}

	static long getLastActivity(WindowRegistry registry) {
		return registry.lastActivity;
	}
}
