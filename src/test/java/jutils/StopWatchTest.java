package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class StopWatchTest {

	@Test
	void elapsedHandsTheWatchBackForTheNextStart() throws InterruptedException {
		StopWatch w = StopWatch.start("first", true);
		Thread.sleep(5);
		assertTrue(w.elapsed() >= 5);
		StopWatch again = StopWatch.start("second");
		for (int i = 0; i < 1000 && again != w; i++) {
			again = StopWatch.start("second");
		}
		assertSame(w, again);
		assertEquals("second", again.getName());
		assertTrue(again.elapsed() < 5000);
	}
}
