package feature.calendars.unified;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import feature.calendars.shared.messages.CalendarMessages;
import feature.calendars.shared.meta.CalendarMeta;
import feature.calendars.shared.meta.CalendarMetaProvider;
import feature.calendars.unified.filters.CalendarFilterData;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jclient.Instrument2;

import jfix.SecurityType;

import jutils.CalendarWrapper;

import org.junit.jupiter.api.Test;

class CalendarEventUtilsTest {

	private static final String META = "{\"event_types\":[{\"id\":\"m1\",\"type\":\"corp_earnings\",\"name\":\"Earnings\","
			+ "\"fields\":[{\"key\":\"desc\",\"label\":\"Event\",\"data_type\":\"string\",\"location\":\"table\",\"visible\":true},"
			+ "{\"key\":\"actual\",\"label\":\"Actual\",\"data_type\":\"price\",\"location\":\"table\",\"visible\":true},"
			+ "{\"key\":\"status\",\"label\":\"Status\",\"data_type\":\"string\",\"location\":\"popup\"},"
			+ "{\"key\":\"results\",\"label\":\"Results\",\"data_type\":\"group\"}]}],"
			+ "\"filters\":[{\"key\":\"portfolio\",\"value\":true},{\"key\":\"region\",\"value\":[\"US\",\"EU\"]},"
			+ "{\"key\":\"limit\",\"parent_key\":\"region\",\"value\":\"50\"}]}";

	private static final String EVENTS = "{\"events\":["
			+ "{\"id\":\"e1\",\"meta_id\":\"m1\",\"conid\":8314,\"conids\":[8314],\"date\":\"20210611\","
			+ "\"values\":{\"desc\":\"Q2 results\",\"actual\":\"12.5%\",\"status\":\"Confirmed\"}},"
			+ "{\"id\":\"e2\",\"meta_id\":\"m1\",\"conid\":999,\"conids\":[],\"values\":{\"desc\":\"Unknown\"}}]}";

	@Test
	void eventsAreBuiltFromTheMessagesThroughTheirEventType() {
		CalendarMetaProvider meta = CalendarMetaProvider.parse(META);
		CalendarMessages messages = CalendarMessages.parse(EVENTS);
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Map<Integer, Instrument2> contracts = new HashMap<>();
		contracts.put(8314, ibm);

		List<CalendarEvent> events = CalendarEventUtils.buildCalendarEvents(meta, messages, contracts,
				Collections.emptyMap(), message -> true);

		assertEquals(2, events.size());
		CalendarEvent first = events.get(0);
		assertSame(ibm, first.getContract());
		assertEquals("Q2 results", first.getTitle());
		assertEquals("Confirmed", first.getStatus());
		assertTrue(first.isMainEvent());
		assertEquals("8314", CalendarEventUtils.rowKey(meta.metas().find("m1"), first));
		// an event whose main contract is not known gets the empty contract and no row key
		assertSame(Instrument2.EMPTY, events.get(1).getContract());
		assertEquals("", CalendarEventUtils.rowKey(meta.metas().find("m1"), events.get(1)));

		assertEquals(1, CalendarEventUtils.buildCalendarEvents(meta, messages, contracts, Collections.emptyMap(),
				message -> message.isValid()).size());
	}

	@Test
	void fieldsAreFormattedByTheirDataType() {
		CalendarMetaProvider meta = CalendarMetaProvider.parse(META);
		CalendarMeta earnings = meta.metas().find("m1");
		CalendarEvent event = CalendarEventUtils.buildCalendarEvents(meta, CalendarMessages.parse(EVENTS),
				new HashMap<>(), Collections.emptyMap(), message -> true).get(0);

		// a price keeps its percent sign, text is shown as it is
		assertEquals("12.5%", CalendarEventUtils.formatEventValue(earnings, earnings.fields().get("actual"), event));
		assertEquals("Q2 results", CalendarEventUtils.formatEventValue(earnings, earnings.fields().get("desc"), event));
		// only table fields become columns; the group field is a heading over none of them
		assertEquals(2, CalendarEventUtils.visibleColumns(earnings.fields(), false).size());
		assertEquals(0, CalendarEventUtils.buildColumnGroups(earnings.fields(), false).length);
	}

	@Test
	void filterDefaultsComeFromTheMetaDataAndResetReachesTheChildren() {
		CalendarMetaProvider meta = CalendarMetaProvider.parse(META);
		CalendarFilterData data = CalendarEventUtils.buildFilterData(meta);
		assertEquals("true", data.getValue("portfolio"));
		assertEquals("US", data.getValue("region"));
		assertEquals("50", data.getValue("limit"));

		CalendarEventUtils.resolveContractsFilter(meta, data, CalendarEventUtils.findMetaField(meta, "region"));
		assertNull(data.getValue("region"));
		assertNull(data.getValue("limit"));
		assertEquals("true", data.getValue("portfolio"));
	}

	@Test
	void aDayOfThePastMonthIsKeptAsItIs() {
		CalendarWrapper aSecondAgo = CalendarWrapper.forTime(System.currentTimeMillis() - 1000);
		// the month view shows such a day as one of its own (CalendarDayPanel.matchesDate)
		assertTrue(aSecondAgo.isSameDate(CalendarEventUtils.alignToCurrentMonth(aSecondAgo.copy())));
	}
}
