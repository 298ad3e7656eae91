package jcolumn.company;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

import jclient.CompanyCalendarData;

class CompanyCalendarColumnTest {

	@Test
	void anAfternoonEventShowsItsTwelveHourTime() {
		long time = new GregorianCalendar(2020, 0, 2, 14, 30).getTimeInMillis();

		assertEquals("01/02/2020 02:30 PM", CompanyCalendarColumn.formatTimestamp(time, CompanyCalendarData.TimeType.HH));
	}
}
