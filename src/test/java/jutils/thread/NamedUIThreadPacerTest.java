package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

class NamedUIThreadPacerTest {

	@Test
	void triggersWithinTheDelayRunTheTaskOnceOnTheEventThread() throws Exception {
		AtomicInteger runs = new AtomicInteger();
		AtomicInteger offEdt = new AtomicInteger();
		Semaphore ran = new Semaphore(0);
		NamedUIThreadPacer pacer = NamedUIThreadPacer.create("pacer-test", 50, () -> {
			if (!EventQueue.isDispatchThread()) {
				offEdt.incrementAndGet();
			}
			runs.incrementAndGet();
			ran.release();
		});
		pacer.trigger();
		pacer.trigger();
		pacer.trigger();
		assertTrue(ran.tryAcquire(5, TimeUnit.SECONDS));
		EventQueue.invokeAndWait(() -> { });
		assertEquals(1, runs.get());
		// once it has run, a new trigger counts again
		pacer.trigger();
		assertTrue(ran.tryAcquire(5, TimeUnit.SECONDS));
		assertEquals(2, runs.get());
		assertEquals(0, offEdt.get());
	}
}
