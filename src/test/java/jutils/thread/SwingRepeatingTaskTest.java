package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class SwingRepeatingTaskTest {

	@Test
	void ticksRunTheTaskOnlyWhileActive() throws Exception {
		CountDownLatch twice = new CountDownLatch(2);
		AtomicInteger runs = new AtomicInteger();
		SwingRepeatingTask task = new SwingRepeatingTask(() -> {
			runs.incrementAndGet();
			twice.countDown();
		}, 10);
		SwingRepeatingTask.fire(task);
		assertEquals(0, runs.get());
		task.requestFrame();
		assertTrue(twice.await(5, TimeUnit.SECONDS));
		task.cancelFrame();
		SwingUtilities.invokeAndWait(() -> { });
		int stopped = runs.get();
		SwingRepeatingTask.fire(task);
		assertEquals(stopped, runs.get());
	}
}
