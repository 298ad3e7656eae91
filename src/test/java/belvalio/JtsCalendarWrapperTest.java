package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import jutils.CalendarWrapper;

class JtsCalendarWrapperTest
{
	@Test
	void aWrappedCalendarComesBackFromItsSavedText() throws Exception
	{
		CalendarWrapper time = new CalendarWrapper( 1484069379123L);
		JtsCalendarWrapper wrapper = JtsCalendarWrapper.wrap( null, time);

		java.lang.reflect.Field cached = JtsCalendarWrapper.class.getDeclaredField( "m_calendar");
		cached.setAccessible( true);
		cached.set( wrapper, null);
		assertEquals( "null", wrapper.toString());
		assertEquals( 1484069379123L, JtsCalendarWrapper.unwrap( wrapper).getTimeInMillis());

		CalendarWrapper later = new CalendarWrapper( 1484069400000L);
		assertSame( wrapper, JtsCalendarWrapper.wrap( wrapper, later));
		assertSame( later, JtsCalendarWrapper.unwrap( wrapper));
	}

	@Test
	void nullCalendars()
	{
		JtsCalendarWrapper empty = JtsCalendarWrapper.wrap( null, null);
		assertNotNull( empty);
		assertNull( JtsCalendarWrapper.unwrap( empty));
		assertNull( JtsCalendarWrapper.unwrap( null));
		assertNull( JtsCalendarWrapper.wrap( empty, null));
	}
}
