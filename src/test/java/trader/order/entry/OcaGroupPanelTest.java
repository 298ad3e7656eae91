package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.order.TicketMode;

class OcaGroupPanelTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	private static FeatureTextField nameField(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof FeatureTextField)
				return (FeatureTextField) child;
			if (child instanceof Container) {
				FeatureTextField found = nameField((Container) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	void savedOrdersJoinTheirNamedGroupWhichIsFixedOnceSent() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder first = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		OpenOrder second = new OpenOrder(2, ibm, OpenOrder.SELL, 100, OrderType.LIMIT, null);
		SwingUtilities.invokeAndWait(() -> {
			for (OpenOrder order : new OpenOrder[] { first, second }) {
				OrderPanelHost ticket = new OrderPanelHost(null, order);
				ticket.load(order, TicketMode.DEFAULT, null, null, false, null);
				OcaGroupPanel panel = new OcaGroupPanel(ticket);
				nameField(panel).setText(" Exit ");
				panel.save();
				ticket.dispose();
			}
		});

		assertEquals("Exit", first.getOcaInfo().getGroupName());
		assertEquals(java.util.Arrays.asList(first, second), app.getOrderManager().getOcaGroups().getGroup("Exit"));

		first.setTransmitted(true);
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, first);
			OcaGroupPanel panel = new OcaGroupPanel(ticket);
			panel.refresh();
			assertEquals("Exit", nameField(panel).getText());
			assertFalse(nameField(panel).isEnabled());
			ticket.dispose();
		});
		assertTrue(app.getOrderManager().getOcaGroups().getGroup("Other").isEmpty());
	}
}
