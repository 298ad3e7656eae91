package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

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

import trader.common.TraderException;
import trader.order.TicketMode;

class PeggedOrderPanelTest {

	private ClientApp app;

	@BeforeEach
	void start() {
		app = ClientApp.create();
	}

	@AfterEach
	void stop() {
		app.shutdown();
	}

	private static SymbolSearchField searchField(Container c) {
		for (Component child : c.getComponents()) {
			if (child instanceof SymbolSearchField)
				return (SymbolSearchField) child;
			if (child instanceof Container) {
				SymbolSearchField found = searchField((Container) child);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	@Test
	void benchOrderNeedsAReferenceContractAndStoresIt() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		Instrument2 spy = new Instrument2(756733, "SPY", SecurityType.STK, "ARCA", "USD");
		OpenOrder order = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.PEGGED_TO_BENCH, null);
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, order);
			ticket.load(order, TicketMode.DEFAULT, null, null, false, null);
			PeggedOrderPanel panel = new PeggedOrderPanel(ticket);
			panel.setState(0);
			SymbolSearchField reference = searchField(panel);
			assertNotNull(reference, "a bench order shows the reference contract row");

			TraderException missing = assertThrows(TraderException.class, panel::validateInput);
			assertNotNull(missing.getMessage());

			// the contract the search hands back becomes the panel's reference
			new ContractDataHandler(reference).contractLoaded(spy);
			assertEquals("SPY", reference.getText());
			try {
				panel.validateInput();
				panel.commit();
			} catch (TraderException e) {
				throw new AssertionError(e);
			}
			ticket.dispose();
		});

		assertEquals(756733, order.getDetails().getReferenceContract());
		assertEquals("ARCA", order.getAttributes().getString(trader.order.ReferenceExchange.class));
	}
}
