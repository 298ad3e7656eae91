package jclient;

import jutils.thread.ManagedLifecycle;

/**
 * Makes named polling tasks; TaskFactory does the work.
 */
public final class LifecycleFactory
{
	private LifecycleFactory() {
	}

	public static ManagedLifecycle create(String name, long intervalMillis, Runnable task) {
		return TaskFactory.create(name, intervalMillis, task);
	}
}
