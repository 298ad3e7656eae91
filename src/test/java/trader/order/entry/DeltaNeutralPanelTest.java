package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jalrorio.DeltaOrderModel;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.DeltaInfo;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import trader.order.TicketMode;

class DeltaNeutralPanelTest {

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
	void anOptionOrderIsHedgedOnItsUnderlyingByDeltaAndSavedAsAComboWithItsModelPrice() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 call = new Instrument2(9001, "IBM", SecurityType.OPT, "SMART", "USD", "20270115", 150, "C", 100, ibm);
		call.setDeltaInfo(new DeltaInfo(0.5, 140));
		OpenOrder order = new OpenOrder(1, call, OpenOrder.BUY, 2, OrderType.LIMIT, null);
		order.setLimitPrice(12);
		order.setAccount(new AccountSpec("U123"));
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, order);
			try {
				ticket.load(order, TicketMode.DEFAULT, null, null, false, null);
				DeltaNeutralPanel panel = new DeltaNeutralPanel(ticket);
				panel.refresh();
				DeltaOrderModel hedge = panel.getOrder();
				assertNotNull(hedge, "an option with an underlying gets a hedge");
				assertEquals(ibm, hedge.getInstrument());
				assertEquals(OpenOrder.SELL, hedge.getSide(), "a long call is hedged by selling stock");
				assertEquals(100, hedge.getSizeValue(), "0.5 delta x 2 contracts x 100");

				order.setAccount(new AccountSpec("U456"));
				assertEquals("U456", panel.getOrder().getAccountSpec().getId(), "an account change rebuilds the untouched hedge");

				panel.save();
				assertEquals(2, order.getComboLegs().size(), "the option leg and the hedge leg");
				assertEquals(12 - 0.5 * 140, order.getModelPrice(), 1e-9);
				panel.release();

			} catch (Exception e) {
				throw new AssertionError(e);
			} finally {
				ticket.dispose();
			}
		});
	}
}
