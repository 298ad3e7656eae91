package trader.order.entry;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;

import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.algo.AlgoAttribute;
import norrivio.algo.AlgoAttributeMap;
import norrivio.algo.AlgoExchange;
import norrivio.algo.Algorithm;

import trader.common.tag.TagType;
import trader.order.TicketMode;

/**
 * The algo section of the ticket: picking an algorithm shows its window, which takes the
 * attribute's default and hands the entered value to the order.
 */
class AlgoExchangePanelTest {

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
	void theChosenAlgorithmsEntriesReachTheOrder() throws Exception {
		OpenOrder order = new OpenOrder(31, new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD"), OpenOrder.BUY, 100, OrderType.LIMIT, null);
		order.setAccount(new AccountSpec("DU100001"));
		AlgoAttribute strategy = new AlgoAttribute("Vwap", "strategy", "Strategy", true, true);
		strategy.setValue("Vwap");
		strategy.setEditable(false);
		AlgoAttribute maxPct = new AlgoAttribute("Vwap", "maxPctVol", "Max % Volume", false, true);
		maxPct.setValueClass(Double.class);
		maxPct.setDefaults(TagType.DEFAULT_FILTER.getText(), Arrays.asList(0.5, 0.1));
		AlgoAttributeMap attributes = new AlgoAttributeMap();
		attributes.add(strategy);
		attributes.add(maxPct);
		Algorithm vwap = new Algorithm("Vwap", "Vwap", "VWAP", attributes);
		AlgoExchange exchange = new AlgoExchange("IBALGO", true, false);
		exchange.getAlgorithms().add(vwap);

		OrderPanelHost[] ticket = new OrderPanelHost[1];
		AlgoExchangePanel[] section = new AlgoExchangePanel[1];
		SwingUtilities.invokeAndWait(() -> {
			ticket[0] = new OrderPanelHost(null, order);
			try {
				section[0] = new AlgoExchangePanel(ticket[0], exchange);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
			section[0].getAlgorithmBox().setSelectedItem(vwap);
		});
		AlgorithmWindow window = section[0].getCurrentPanel();
		assertEquals(vwap, window.getAlgorithm());

		// the last default that passes the rules is taken, and the window shows it
		SwingUtilities.invokeAndWait(window::loadData);
		JTextField field = (JTextField) window.getElements().get("maxPctVol").getComponent();
		assertEquals("0.1", field.getText());

		SwingUtilities.invokeAndWait(() -> {
			field.setText("0.25");
			section[0].commit();
		});
		AlgoAttribute stored = order.getAlgoAttributes().get("maxPctVol");
		assertEquals(0.25, stored.getValue());
		assertNotSame(maxPct, stored);
		assertEquals("Vwap", order.getAlgoAttributes().getAlgorithmName());
		assertTrue(section[0].validateAlgorithm(vwap));

		// a lone point, no number, is refused rather than stored as a number
		SwingUtilities.invokeAndWait(() -> {
			field.setText(".");
			assertThrows(NumberFormatException.class, section[0]::commit);
		});

		// a required attribute left empty fails the algorithm's check
		SwingUtilities.invokeAndWait(() -> field.setText(""));
		assertFalse(section[0].validateAlgorithm(vwap));
		SwingUtilities.invokeAndWait(ticket[0]::closeWindow);
	}

	@Test
	void loadingAnotherOrderLeavesTheFirstOrdersEntriesAlone() throws Exception {
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		AlgoAttribute maxPct = new AlgoAttribute("Vwap", "maxPctVol", "Max % Volume", false, false);
		maxPct.setValueClass(Double.class);
		maxPct.setPersistent(true);
		maxPct.setRestorable(true);
		AlgoAttributeMap attributes = new AlgoAttributeMap();
		attributes.add(maxPct);
		OpenOrder first = new OpenOrder(31, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		OpenOrder second = new OpenOrder(32, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		for (OpenOrder order : new OpenOrder[] { first, second }) {
			order.setAccount(new AccountSpec("DU100001"));
			AlgoAttribute stored = (AlgoAttribute) maxPct.clone();
			stored.setValue(order == first ? 0.3 : 0.4);
			order.getAlgoAttributes().add(stored);
		}
		SwingUtilities.invokeAndWait(() -> {
			OrderPanelHost ticket = new OrderPanelHost(null, first);
			try {
				AlgorithmWindow window = new AlgorithmWindow(ticket, new Algorithm("Vwap", "Vwap", "VWAP", attributes));
				window.loadData();
				ticket.load(second, TicketMode.DEFAULT, null, null, false, null);
				window.loadData();
				assertEquals(0.4, window.getElements().get("maxPctVol").getAttribute().getValue());
			} catch (Exception e) {
				throw new AssertionError(e);
			} finally {
				ticket.dispose();
			}
		});
		assertEquals(0.3, first.getAlgoAttributes().get("maxPctVol").getValue());
	}
}
