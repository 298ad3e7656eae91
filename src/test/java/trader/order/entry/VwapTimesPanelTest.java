package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Calendar;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jutils.CalendarWrapper;

import trader.common.TraderException;

class VwapTimesPanelTest {

	private static final Instrument2 IBM = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	private static CalendarWrapper at(int hour) {
		CalendarWrapper time = new CalendarWrapper();
		time.set(Calendar.HOUR_OF_DAY, hour);
		time.set(Calendar.MINUTE, 0);
		return time;
	}

	@Test
	void aVwapOrderStartsSoonestAndItsEndMayNotComeFirst() throws Exception {
		OpenOrder order = new OpenOrder(7, IBM, OpenOrder.BUY, 100, OrderType.VWAP, null);
		SwingUtilities.invokeAndWait(() -> {
			VwapTimesPanel panel = new VwapTimesPanel(new OrderPanelHost(null, order));
			panel.load(0);
			panel.refresh();
			SoonestTimePicker start = (SoonestTimePicker) ((java.awt.Container) panel.getContentPanel()).getComponent(1);
			assertEquals("Soonest", start.getTimeText());
			// "Soonest" has no time, so any end time passes
			try {
				panel.validateFields();
			} catch (TraderException e) {
				throw new AssertionError(e);
			}

			start.setCalendar(at(15));
			feature.date.TimeField end = (feature.date.TimeField) ((java.awt.Container) panel.getContentPanel()).getComponent(3);
			end.setCalendar(at(10));
			assertThrows(TraderException.class, panel::validateFields);

			end.setCalendar(at(16));
			try {
				panel.save();
			} catch (Exception e) {
				throw new AssertionError(e);
			}
			assertTrue(order.getStartTimeCode() != 0);
			assertEquals(16, order.getTiming().getEndCalendar().get(Calendar.HOUR_OF_DAY));
		});
	}
}
