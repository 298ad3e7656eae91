package jcolumn;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class LatchedRunnableTest {

	@Test
	void runsTheTaskOnTheEventThreadOnceTheLatchIsOpen() throws Exception {
		AtomicInteger onEdt = new AtomicInteger();
		new LatchedRunnable(new CountDownLatch(0),
				() -> onEdt.addAndGet(SwingUtilities.isEventDispatchThread() ? 1 : 100)).run();
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(1, onEdt.get());
	}

	@Test
	void interruptedWaitSchedulesNothing() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		Thread.currentThread().interrupt();
		new LatchedRunnable(new CountDownLatch(1), runs::incrementAndGet).run();
		Thread.interrupted();
		SwingUtilities.invokeAndWait(() -> { });
		assertEquals(0, runs.get());
	}
}
