package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class ThreadMonitorTest {

	private static List<String> runMonitor(ExecutorService executor, long workMillis) throws InterruptedException {
		List<String> calls = new CopyOnWriteArrayList<>();
		CountDownLatch done = new CountDownLatch(1);
		new ThreadMonitor(executor, 100) {
			@Override
			protected void doWork() throws InterruptedException {
				Thread.sleep(workMillis);
				calls.add("worked");
			}

			@Override
			protected void onTimeout() {
				calls.add("timeout");
			}

			@Override
			protected void onDone() {
				calls.add("done");
				done.countDown();
			}
		}.start();
		assertTrue(done.await(5, TimeUnit.SECONDS));
		return calls;
	}

	@Test
	void interruptsWorkThatOutlastsTheTimeout() throws InterruptedException {
		ExecutorService executor = Executors.newSingleThreadExecutor();
		try {
			assertEquals(List.of("worked", "done"), runMonitor(executor, 1));
			assertEquals(List.of("timeout", "done"), runMonitor(executor, 5000));
		} finally {
			executor.shutdownNow();
		}
	}
}
