package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.common.TraderException;
import trader.order.TicketMode;

class TrailingStopAdjustPanelTest {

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
	void anAttachedStopTakesTheAdjustedStopLimitOnceItsTriggerIsGiven() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder parent = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		OpenOrder stop = new OpenOrder(2, ibm, OpenOrder.SELL, 100, OrderType.STOP, parent);
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, stop);
			try {
				ticket.load(stop, TicketMode.DEFAULT, null, null, false, null);
				TrailingStopAdjustPanel panel = new TrailingStopAdjustPanel(ticket);
				panel.refresh();
				SelectorButton types = TrailingStopAdjustPanel.orderTypeBoxOf(panel);
				assertTrue(types.isEnabled(), "an attached stop may be adjusted");
				types.choose(OrderType.ADJUSTED_STOP_LIMIT);

				assertThrows(TraderException.class, panel::commit, "the trigger price is required");
				fields(panel)[0].setText("95");
				fields(panel)[1].setText("94");
				fields(panel)[2].setText("93.5");
				panel.commit();
			} catch (TraderException e) {
				throw new AssertionError(e);
			} finally {
				ticket.dispose();
			}
		});
		assertEquals(OrderType.ADJUSTED_STOP_LIMIT, stop.getAdjustedOrderType());
		assertEquals(95, stop.getTriggerPrice(), 1e-9);
		assertEquals(94, stop.getAdjustedStopPrice(), 1e-9);
		assertEquals(93.5, stop.getAdjustedStopLimitPrice(), 1e-9);
	}

	/** The trigger, adjusted stop and adjusted stop limit fields, in the order they are laid out. */
	private static veldaren.LabeledNumberField[] fields(TrailingStopAdjustPanel panel) {
		java.util.List<veldaren.LabeledNumberField> found = new java.util.ArrayList<>();
		for (java.awt.Component c : panel.getComponents()) {
			if (c instanceof veldaren.LabeledNumberField) {
				found.add((veldaren.LabeledNumberField) c);
			}
		}
		return found.toArray(new veldaren.LabeledNumberField[0]);
	}
}
