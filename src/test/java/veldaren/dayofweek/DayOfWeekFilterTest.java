package veldaren.dayofweek;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.jupiter.api.Test;

import twslaunch.jutils.DayUtils;

class DayOfWeekFilterTest {

	@Test
	void aFilterThatIsOffSelectsEveryDay() {
		final DayOfWeekFilter filter = new DayOfWeekFilter(false);
		final AtomicInteger changes = new AtomicInteger();
		filter.addListener(changes::incrementAndGet);

		filter.setActive(0x03, false);
		assertEquals(DayUtils.ALL_DAYS, filter.getSelectedDays());

		filter.setActive(0x03, true);
		assertEquals(0x03, filter.getSelectedDays());
		assertEquals(2, changes.get());

		filter.setActive(0x03, true);
		assertEquals(2, changes.get());
	}
}
