package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class GatedThreadPoolExecutorTest {

	@Test
	void runsEachCommandAndDropsTheCoreSizeAfterSubmitting() throws InterruptedException {
		GatedThreadPoolExecutor pool = new GatedThreadPoolExecutor(0, 10, 1, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>(), Executors.defaultThreadFactory());
		CountDownLatch ran = new CountDownLatch(3);
		for (int i = 0; i < 3; i++) {
			pool.execute(ran::countDown);
		}
		assertTrue(ran.await(5, TimeUnit.SECONDS));
		assertEquals(0, pool.getCorePoolSize());
		pool.shutdown();
		assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS));
	}
}
