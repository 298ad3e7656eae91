package veldaren;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.Timer;

/**
 * Clock of a view: runs its tasks on the event thread at a fixed interval while started.
 */
public class UiTicker {

	/** Interval between ticks, in milliseconds. */
	public static final int INTERVAL = 250;

	private final List<Runnable> tasks = new CopyOnWriteArrayList<Runnable>();
	private final Timer timer = new Timer(INTERVAL, e -> tick());

	public void addTask(Runnable task) {
		tasks.add(task);
	}

	public void removeTask(Runnable task) {
		tasks.remove(task);
	}

	public void start() {
		timer.start();
	}

	public void stop() {
		timer.stop();
	}

	public boolean isRunning() {
		return timer.isRunning();
	}

	/** Runs every task once. */
	public void tick() {
		for (Runnable r : tasks) {
			r.run();
		}
	}
}
