package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class PeriodicRunnerTest {

	@Test
	void runsRepeatedlyOnTheEventThreadUntilCancelled() throws Exception {
		CountDownLatch twice = new CountDownLatch(2);
		AtomicInteger offEdt = new AtomicInteger();
		AtomicInteger runs = new AtomicInteger();
		PeriodicRunner runner = new PeriodicRunner(() -> {
			runs.incrementAndGet();
			if (!SwingUtilities.isEventDispatchThread()) {
				offEdt.incrementAndGet();
			}
			twice.countDown();
		}, 10);
		runner.requestFrame();
		assertTrue(twice.await(5, TimeUnit.SECONDS));
		runner.cancelFrame();
		SwingUtilities.invokeAndWait(() -> { });
		int stopped = runs.get();
		PeriodicRunner.invokeRunTask(runner);
		Thread.sleep(50);
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(stopped, runs.get());
		assertEquals(0, offEdt.get());
	}
}
