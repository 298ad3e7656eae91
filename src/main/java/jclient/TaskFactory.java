package jclient;

import javax.swing.Timer;

import jutils.thread.ManagedLifecycle;

/**
 * Makes named polling tasks: each activation runs the task once, the interval later, on the
 * event thread; deactivation cancels a run not yet due, and destroy ends the task for good.
 */
public final class TaskFactory
{
	private TaskFactory() {
	}

	public static ManagedLifecycle create(final String name, long intervalMillis, final Runnable task) {
		final Timer timer = new Timer((int) Math.max(0, Math.min(Integer.MAX_VALUE, intervalMillis)), e -> task.run());
		timer.setRepeats(false);
		timer.setActionCommand(name);
		return new ManagedLifecycle() {
			private volatile boolean destroyed;

			@Override
			public void onActivate() {
				if (!destroyed) {
					timer.restart();
				}
			}

			@Override
			public void onDeactivate() {
				timer.stop();
			}

			@Override
			public void destroy() {
				destroyed = true;
				timer.stop();
			}

			@Override
			public String toString() {
				return name;
			}
		};
	}
}
