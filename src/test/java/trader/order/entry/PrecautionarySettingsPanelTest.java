package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.PricePrecautionaryPct;
import norrivio.attribs.PricePrecautionaryTicks;
import norrivio.components.AttributeTextField;

import trader.common.TraderException;
import trader.order.TicketMode;

class PrecautionarySettingsPanelTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	private static void fields(Container c, List<AttributeTextField<?>> found) {
		for (Component child : c.getComponents()) {
			if (child instanceof AttributeTextField)
				found.add((AttributeTextField<?>) child);
			else if (child instanceof Container)
				fields((Container) child, found);
		}
	}

	@Test
	void typedLimitsAreCheckedAndStoredOnTheOrder() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, order);
			ticket.load(order, TicketMode.DEFAULT, null, null, false, null);
			PrecautionarySettingsPanel panel = new PrecautionarySettingsPanel(ticket);
			List<AttributeTextField<?>> found = new ArrayList<>();
			fields(panel, found);
			assertEquals(2, found.size());
			AttributeTextField<?> ticks = found.get(0);
			AttributeTextField<?> pct = found.get(1);
			assertEquals(PricePrecautionaryTicks.class, ticks.getAttribute().getClass());

			ticks.setText("5");
			pct.setText("3");
			try {
				panel.validateFields();
				panel.save();
			} catch (TraderException e) {
				throw new AssertionError(e);
			}
			assertEquals(5.0, order.getAttributes().getDouble(PricePrecautionaryTicks.class));
			assertEquals(3.0, order.getAttributes().getDouble(PricePrecautionaryPct.class));

			ticks.setText("");
			panel.refresh();
			assertEquals("5", ticks.getText());

			// a pegged order is no simple type: its limits are neither checked nor stored
			order.setOrderType(OrderType.PEGGED_TO_BENCH);
			pct.setText("7");
			try {
				panel.save();
			} catch (TraderException e) {
				throw new AssertionError(e);
			}
			assertEquals(3.0, order.getAttributes().getDouble(PricePrecautionaryPct.class));
			ticket.dispose();
		});
	}
}
