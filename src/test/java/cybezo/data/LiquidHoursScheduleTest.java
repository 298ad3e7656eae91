package cybezo.data;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.TimeZone;

import jutils.TimeRange;

import org.junit.jupiter.api.Test;

import solleza.settings.TimeStep;

class LiquidHoursScheduleTest
{
	private static final long MINUTE = 60 * 1000L;

	@Test
	void aDayIsSplitIntoStepChunksOnAnOpenTimeline()
	{
		// the default hours are 09:30-16:00: a half hour up to the first hour boundary, then six hours
		Calendar monday = new GregorianCalendar( TimeZone.getTimeZone( "EST5EDT"));
		monday.clear();
		monday.set( 2026, Calendar.DECEMBER, 14);
		List<ContractTimeKey> keys = LiquidHoursSchedule.DEFAULT.splitIntoSteps( new TimeStep( "1 hour", 60 * MINUTE, false, false), monday);

		assertEquals( 7, keys.size());
		TimeRange first = (TimeRange) keys.get( 0).getContract();
		assertEquals( monday.getTimeInMillis() + 570 * MINUTE, first.getStart());
		assertEquals( 30 * MINUTE, first.getDuration());
		assertEquals( 0, keys.get( 0).getOffset());
		assertEquals( 30 * MINUTE, keys.get( 1).getOffset());
		assertEquals( 330 * MINUTE, keys.get( 6).getOffset());
		assertEquals( 60 * MINUTE, ((TimeRange) keys.get( 6).getContract()).getDuration());
	}

	@Test
	void hoursWithinOneStepMakeOneBar()
	{
		// 09:35-09:55 lies inside the 09:00-10:00 hour bar
		TimeStep hour = new TimeStep( "1 hour", 60 * MINUTE, false, false);
		assertEquals( 1, LiquidHoursSchedule.countStepsIn( hour, new TimeRange( 575 * MINUTE, 595 * MINUTE)));
	}
}
