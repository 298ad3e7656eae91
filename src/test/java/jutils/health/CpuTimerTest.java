package jutils.health;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CpuTimerTest {

	@Test
	void measuresSinceCreationAndFormatsEachSlot() throws InterruptedException {
		CpuTimer timer = CpuTimer.current();
		Thread.sleep(20);
		long[] elapsed = timer.elapsedMillis();
		assertTrue(elapsed[CpuTimer.REAL_INDEX] >= 20);
		assertEquals(elapsed[CpuTimer.TOTAL_CPU_INDEX] - elapsed[CpuTimer.USER_INDEX], elapsed[CpuTimer.SYS_INDEX], 1);
		assertEquals("sys: 1 ms user: 2 ms total cpu: 3 ms real: 4 ms ", CpuTimer.format(new long[] {1, 2, 3, 4}));
	}
}
