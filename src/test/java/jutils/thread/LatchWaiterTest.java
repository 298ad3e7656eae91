package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import jutils.Cancellable;

class LatchWaiterTest {

	private final List<String> calls = new ArrayList<>();

	private static Cancellable cancelled(boolean value) {
		return new Cancellable() {
			@Override
			public boolean isCancelled() {
				return value;
			}

			@Override
			public void register(Object member) {
			}
		};
	}

	private void run(int[] waits, CountDownLatch latch, Map<?, ?> results, boolean cancel) {
		new LatchWaiter(waits, latch, TimeUnit.MILLISECONDS, results, cancelled(cancel),
				() -> calls.add("success"), () -> calls.add("timeout")).run();
	}

	@Test
	void succeedsAsSoonAsAllRequestsAreIn() {
		run(new int[] {1000, 1000}, new CountDownLatch(0), new HashMap<>(), false);
		assertEquals(List.of("success"), calls);
	}

	@Test
	void reportsNewPartialResultsOnceAndSucceedsAfterTheLastWait() {
		Map<String, String> results = new HashMap<>();
		results.put("in", "early");
		run(new int[] {5, 5, 5}, new CountDownLatch(1), results, false);
		assertEquals(List.of("timeout", "success"), calls);
	}

	@Test
	void cancellationStopsBeforeAnyCallback() {
		run(new int[] {5, 5}, new CountDownLatch(0), new HashMap<>(), true);
		assertEquals(List.of(), calls);
	}
}
