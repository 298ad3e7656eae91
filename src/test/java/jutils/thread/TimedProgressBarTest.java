package jutils.thread;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimedProgressBarTest {

	@Test
	void startsFullWhenCountingDownAndEmptyOtherwise() {
		TimedProgressBar bar = new TimedProgressBar(10000, 3000, null);
		assertEquals(3, TimedProgressBar.getBar(bar).getMaximum());
		bar.start();
		assertEquals(3, TimedProgressBar.getBar(bar).getValue());
		assertEquals("0", TimedProgressBar.getBar(bar).getString());
		bar.setCountDown(false);
		bar.start();
		assertEquals(0, TimedProgressBar.getBar(bar).getValue());
		bar.stop();
		assertEquals("2", bar.formatTime(2999));
	}
}
