package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.InputSource;

import feature.company.events.data.CompanyEvent;

import jclient.ClientApp;
import jclient.Instrument2;
import jfix.SecurityType;

import mivalia.Util;

/**
 * The calendar of the fundamentals window lists, for each industry peer that its peer scan found
 * (in scan order, the instrument itself left out), at most two coming events of the peer.
 */
class CompanyCalendarViewTest {

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		ClientApp.getInstance().shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void listsTwoComingEventsOfEachPeer() throws Exception {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		Instrument2 instrument = new Instrument2(1, "ABC", SecurityType.STK, "NYSE", "USD");
		CompanyCalendarView[] view = new CompanyCalendarView[1];
		SwingUtilities.invokeAndWait(() -> view[0] = new CompanyCalendarView(instrument));
		try {
			PeerScanRequest request = CompanyCalendarView.scannerRequest(view[0]);
			new BatchResultHandler(request).onResults(new Instrument2[] { instrument,
					new Instrument2(3, "PEER3", SecurityType.STK, "NYSE", "USD"),
					new Instrument2(2, "PEER2", SecurityType.STK, "NYSE", "USD") });
			assertEquals(2, request.getContracts().size());

			List<CompanyEvent> events = new ArrayList<CompanyEvent>();
			events.add(event(2, "20000101", "Past"));
			events.add(event(2, "20990101", "First"));
			events.add(event(2, "20990102", "Second"));
			events.add(event(2, "20990103", "Third"));
			events.add(event(3, "20990105", "Peer three"));
			CompanyCalendarView.eventsListener(view[0]).onEvents(events);
			SwingUtilities.invokeAndWait(() -> { });
			SwingUtilities.invokeAndWait(() -> { });

			List<CompanyEvent> shown = CompanyCalendarView.eventsTable(view[0]).getEvents();
			assertEquals(3, shown.size());
			assertSame(events.get(4), shown.get(0));
			assertSame(events.get(1), shown.get(1));
			assertSame(events.get(2), shown.get(2));
		} finally {
			SwingUtilities.invokeAndWait(() -> view[0].destroy());
		}
	}

	private static CompanyEvent event(int conid, String date, String text) throws Exception {
		String xml = "<Event><conid>" + conid + "</conid><Date>" + date + "</Date><Time>09:30</Time>"
				+ "<Description>" + text + "</Description></Event>";
		return new CompanyEvent(Util.parseSource(new InputSource(new java.io.StringReader(xml))), "Earnings");
	}
}
