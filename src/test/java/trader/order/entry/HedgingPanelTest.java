package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.hedging.HedgingRatio;

import trader.common.TraderException;
import trader.order.TicketMode;

class HedgingPanelTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	@Test
	void theInlineHedgeEditedOnTheCopyIsSavedIntoTheTicketsOrder() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		order.getAttributes().setDouble(HedgingRatio.class, 0.5);
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, order);
			try {
				ticket.load(order, TicketMode.DEFAULT, null, null, false, null);
				HedgingPanel panel = new HedgingPanel(ticket);
				panel.refresh();
				panel.load(0);
				assertTrue(panel.isEnabled(), "an order with inline hedging enables the section");
				JTextField ratio = firstField(panel);
				assertEquals("0.5", ratio.getText());

				ratio.setText("abc");
				assertThrows(TraderException.class, panel::validateFields, "the ratio must be a number");
				ratio.setText("0.75");
				panel.validateFields();
				panel.save();
				panel.release();
			} catch (Exception e) {
				throw new AssertionError(e);
			} finally {
				ticket.dispose();
			}
		});
		assertEquals(0.75, order.getAttributes().getDouble(HedgingRatio.class), 1e-9);
	}

	private static JTextField firstField(Component c) {
		if (c instanceof JTextField) {
			return (JTextField) c;
		}
		if (c instanceof java.awt.Container) {
			for (Component child : ((java.awt.Container) c).getComponents()) {
				JTextField found = firstField(child);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
