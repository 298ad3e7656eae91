package feature.company.events.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.StringReader;
import java.text.ParseException;
import java.util.List;

import feature.company.EventFilter;

import mivalia.Util;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

class CompanyEventsTest {

	private static Element parse(String xml) throws Exception {
		return Util.parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	@Test
	void readsEachKindOfEventWithItsContractDateAndText() throws Exception {
		CompanyEvents events = new CompanyEvents(parse("<Company><Ticker>ABC</Ticker>"
				+ "<EventList><Event><conid>7</conid><Date>2999-01-05</Date><Description>Investor day</Description></Event></EventList>"
				+ "<EarningsList><Earnings><conid>7</conid><Date>20990320</Date><Time>16:30</Time></Earnings></EarningsList>"
				+ "</Company>"));
		List<CompanyEvent> all = events.getData().getAllEvents();
		assertEquals(2, all.size());
		assertTrue(all.get(0) instanceof GeneralEvent);
		assertEquals(7, all.get(1).contract().conid());
		assertTrue(all.get(0).date().isDateOnly());
		assertFalse(all.get(1).date().isDateOnly());
		EventDetail detail = all.get(1).getDetail();
		assertEquals("2099-03-20", detail.getDate());
		assertEquals("16:30", detail.getTime());
		assertEquals("Earnings", detail.getText());
		assertNull(all.get(0).getDetail().getTime());
		assertEquals("Event: Investor day", all.get(0).getDetail().getText());

		EventFilter.sort(all);
		assertTrue(all.get(0) instanceof Earnings);
		assertFalse(EventFilter.isHidden(all.get(0)));
	}

	@Test
	void pastEventsAreHiddenAndBadDatesFail() throws Exception {
		CompanyEvents events = new CompanyEvents(parse("<Company><PresentationList>"
				+ "<Presentation><Date>20000101</Date></Presentation></PresentationList></Company>"));
		assertTrue(EventFilter.isHidden(events.getAllEvents().get(0)));
		assertThrows(ParseException.class, () -> new CompanyEvents(parse(
				"<Company><EarningsCallList><EarningsCall><Date>2024-02-30</Date></EarningsCall></EarningsCallList></Company>")));
		assertThrows(ParseException.class, () -> new CompanyEvents(parse(
				"<Company><EarningsCallList><EarningsCall><conid>1</conid></EarningsCall></EarningsCallList></Company>")));
	}
}
