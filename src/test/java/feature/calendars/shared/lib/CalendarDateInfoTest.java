package feature.calendars.shared.lib;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CalendarDateInfoTest {
	private TimeZone saved;

	@BeforeEach
	void westOfGreenwich() {
		saved = TimeZone.getDefault();
		// Midnight GMT is the evening before here, so a local calendar would show the wrong day.
		TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	}

	@AfterEach
	void restore() {
		TimeZone.setDefault(saved);
	}

	@Test
	void aDayKeepsItsDateInTheCalendar() {
		UtcDate day = UtcDate.of(2021, Calendar.JUNE, 11);
		assertEquals(11, day.getCalendar().get(Calendar.DAY_OF_MONTH));
		assertSame(day.getCachedValue(), day.getCalendar());

		DateRange2 range = new DateRange2(new JSONObject("{\"start\":\"20210611\",\"end\":\"20210616\"}"));
		assertEquals(11, range.getCalendar().get(Calendar.DAY_OF_MONTH));
		assertEquals(Calendar.JUNE, range.getCalendar().get(Calendar.MONTH));
	}

	@Test
	void anInstantIsReadInTheLocalZone() {
		UtcDate instant = new UtcDate(UtcDate.of(2021, Calendar.JUNE, 11), ICalendarDate.Type.INSTANT);
		assertEquals(10, instant.getCalendar().get(Calendar.DAY_OF_MONTH));
		assertEquals(20, instant.getCalendar().get(Calendar.HOUR_OF_DAY));
	}

	@Test
	void aCollectionListsItsItemsInOrderAndKeepsThem() throws Exception {
		ItemCollection<String, DateRange2> ranges = new ItemCollection<String, DateRange2>() {
			{
				put("b", new DateRange2(new JSONObject("{\"start\":\"20210611\",\"end\":\"20210611\"}")));
				put("a", new DateRange2(new JSONObject("{\"start\":\"20210701\",\"end\":\"20210702\"}")));
			}
		};
		JSONArray json = ranges.toJson();
		assertEquals(2, json.length());
		assertEquals("20210611", json.getJSONObject(0).getString("start"));
		assertEquals("20210702", json.getJSONObject(1).getString("end"));

		Iterator<DateRange2> it = ranges.iterator();
		it.next();
		assertThrows(UnsupportedOperationException.class, it::remove);
		assertEquals(2, ranges.size());
	}
}
