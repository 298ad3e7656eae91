package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

class TimedBatchQueueTest {

	@Test
	void queuedItemsReachProcessInChunksOfTheBatchSize() throws Exception {
		final List<Integer> chunkSizes = new ArrayList<>();
		final List<Object> seen = new ArrayList<>();
		final CountDownLatch all = new CountDownLatch(25);
		TimedBatchQueue queue = new TimedBatchQueue("test-drain", 20, 10, true) {
			@Override
			protected void process(List items) {
				synchronized (chunkSizes) {
					chunkSizes.add(items.size());
					seen.addAll(items);
				}
				for (int i = 0; i < items.size(); i++) {
					all.countDown();
				}
			}
		};
		synchronized (TimedBatchQueue.getPending(queue)) {
			for (int i = 0; i < 25; i++) {
				queue.add(i);
			}
		}
		assertTrue(all.await(5, TimeUnit.SECONDS));
		synchronized (chunkSizes) {
			assertEquals(List.of(10, 10, 5), chunkSizes);
			assertEquals(0, seen.get(0));
			assertEquals(24, seen.get(24));
		}
		assertEquals(25, queue.getLastBatch().size());
	}
}
