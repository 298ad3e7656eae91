package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class RefreshTaskTest {

	private static ViewHost host(AtomicInteger refreshes, Pending timer) {
		return new ViewHost() {
			@Override
			public void refresh() {
				refreshes.incrementAndGet();
			}

			@Override
			public Pending timer() {
				return timer;
			}
		};
	}

	@Test
	void refreshesOnlyWhenTheHostsTimerIsReady() {
		AtomicInteger refreshes = new AtomicInteger();
		new RefreshTask(host(refreshes, null)).run();
		new RefreshTask(host(refreshes, () -> false)).run();
		assertEquals(0, refreshes.get());
		new RefreshTask(host(refreshes, () -> true)).run();
		assertEquals(1, refreshes.get());
	}
}
