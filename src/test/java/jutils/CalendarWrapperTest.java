package jutils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import org.junit.jupiter.api.Test;

class CalendarWrapperTest {

	@Test
	void readsTheFormsItWrites() {
		CalendarWrapper c = CalendarWrapper.parse("20240315-14:30:05");
		assertEquals(2024, c.get(Calendar.YEAR));
		assertEquals(Calendar.MARCH, c.get(Calendar.MONTH));
		assertEquals(14, c.get(Calendar.HOUR_OF_DAY));
		assertEquals("20240315-14:30:05", c.toDateTimeString());
		assertEquals(c.getTimeInMillis(), CalendarWrapper.parse(c.toLongString(), true).getTimeInMillis());
		assertEquals("20240315", CalendarWrapper.parse("20240315").toDateKey());
		assertNull(CalendarWrapper.parse("2024-13-45x"));
	}

	@Test
	void dayArithmetic() {
		CalendarWrapper friday = CalendarWrapper.parse("20240315");
		assertEquals("20240318", friday.copy().addDays(1, true).toDateString());
		assertEquals(3, CalendarWrapper.daysBetween(friday, CalendarWrapper.parse("20240318-09:00:00")));
		assertTrue(CalendarWrapper.parse("20240316").isHoliday());
	}
}
