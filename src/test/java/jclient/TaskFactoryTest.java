package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import jutils.thread.ManagedLifecycle;

class TaskFactoryTest
{
	@Test
	void eachActivationRunsTheTaskOnceAndDestroyEndsIt() throws InterruptedException
	{
		AtomicInteger runs = new AtomicInteger();
		CountDownLatch ran = new CountDownLatch(1);
		ManagedLifecycle task = TaskFactory.create("poll", 20, () -> {
			runs.incrementAndGet();
			ran.countDown();
		});
		task.onActivate();
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		Thread.sleep(100);
		assertEquals(1, runs.get());

		task.destroy();
		task.onActivate();
		Thread.sleep(100);
		assertEquals(1, runs.get());
	}
}
