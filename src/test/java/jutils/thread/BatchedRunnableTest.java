package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class BatchedRunnableTest {

	@Test
	void onlyTheFirstAddOfABatchSchedulesAFlush() {
		List<List<Integer>> batches = new ArrayList<>();
		int[] flushes = {0};
		BatchedRunnable<Integer> batch = new BatchedRunnable<Integer>() {
			@Override
			protected void process(List<Integer> items) {
				batches.add(items);
			}

			@Override
			protected void scheduleFlush() {
				flushes[0]++;
			}
		};
		batch.add(1, 2);
		batch.add(3);
		assertEquals(1, flushes[0]);
		batch.run();
		batch.add(4);
		assertEquals(2, flushes[0]);
		batch.run();
		assertEquals(List.of(List.of(1, 2, 3), List.of(4)), batches);
	}
}
