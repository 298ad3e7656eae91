package twslaunch.jutils;

import jutils.Log;

/**
 * Runs a report's work on a thread of its own, after a delay.
 */
public final class ReportWriter {
	private ReportWriter() {
	}

	public static void runLater(String name, final int delay, final Runnable work) {
		Thread t = new Thread(ThreadNames.format(name)) {
			@Override
			public void run() {
				try {
					Thread.sleep(delay);
					work.run();
				}
				catch (InterruptedException e) {
					Log.info(getName() + " interrupted");
				}
			}
		};
		t.setDaemon(true);
		t.start();
	}
}
