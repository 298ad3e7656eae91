package jutils;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class SuccessiveTaskTest {

	@Test
	void repeatsAfterFailuresUntilStopped() throws InterruptedException {
		CountDownLatch three = new CountDownLatch(3);
		AtomicInteger runs = new AtomicInteger();
		SuccessiveTask task = new SuccessiveTask("SuccessiveTaskTest", () -> {
			runs.incrementAndGet();
			three.countDown();
			throw new IllegalStateException("each run fails");
		});
		task.schedule(5);
		assertTrue(three.await(5, TimeUnit.SECONDS));
		task.stop();
		int afterStop = runs.get();
		Thread.sleep(100);
		assertTrue(runs.get() <= afterStop + 1);
	}
}
