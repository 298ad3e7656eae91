package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class SessionScheduleTest
{
	@Test
	void scheduleTextGivesTimeZoneAndSessionPointsAndSkipsBrokenParts()
	{
		SessionSchedule schedule = SessionSchedule.parse("TZ=PST;PE=20100503-DM~16:00;;junk;NA=20100414~16:00;");

		assertEquals("PST", schedule.getTimeZone());
		assertEquals("20100503-DM~16:00", schedule.get("PE"));
		assertEquals("20100414~16:00", schedule.get("NA"));
		assertNull(schedule.get("junk"));
		assertEquals("TZ=PST;PE=20100503-DM~16:00;NA=20100414~16:00;", schedule.toString());
		assertNull(SessionSchedule.parse(null).getTimeZone());
	}
}
