package jalrorio.machingOrder;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import elrelin.BatchDefinition;

import jalrorio.ComboLeg;
import jalrorio.Flags;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrdersManager;

import jfix.SessionFixMessage;
import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import talrenex.CommandRegistry;

class MatchingLegDlgTest {

	private static OrdersManager orders;

	@BeforeAll
	static void createApp() {
		ClientApp app = ClientApp.create();
		orders = app.getOrdersManager();
		if (orders == null) {
			orders = new OrdersManager();
			app.register(OrdersManager.class, orders);
		}
		if (app.getSettings() == null) {
			app.register(belvalio.Settings.class, new belvalio.Settings());
		}
	}

	private static final Instrument2 LEG_A = leg(1001, "AAA");
	private static final Instrument2 LEG_B = leg(1002, "BBB");

	/** A leg contract with the definition its security definition reply gave. */
	private static Instrument2 leg(int conid, String symbol) {
		Instrument2 leg = new Instrument2(conid, symbol, SecurityType.STOCK, "SMART", "USD");
		BatchDefinition definition = new BatchDefinition();
		definition.setSymbol(symbol);
		definition.setSource(leg);
		leg.setDefinition(definition);
		leg.setMarketRules(MarketRules.DEFAULT);
		return leg;
	}

	@Test
	void theSegmentsOfAComboReportBecomeTheDialogRowsWithEditableLegPrices() throws Exception {
		Instrument2 instrument = new Instrument2(28812381, "AAA", SecurityType.BAG, "SMART", "USD");
		Flags legs = new Flags(instrument, null);
		legs.addLeg(new ComboLeg(1, '1', LEG_A));
		legs.addLeg(new ComboLeg(2, '2', LEG_B));
		instrument.setLegs(legs);
		OpenOrder combo = new OpenOrder(300, instrument, OpenOrder.BUY, 5, OrderType.LIMIT, null);
		orders.update(combo, FixOrderState.SUBMITTED);

		// the combo's report names segment S1: AAA -3 and BBB 6 open
		orders.update(new SessionFixMessage("35=8\u000137=300\u000139=0\u00016864=1\u00016865=S1::1001:-3:1002:6\u0001"));
		assertEquals(1, combo.getMatchingData().getActiveCombos().size());
		CommandRegistry row = combo.getMatchingData().getRowSource().get(0);

		OpenOrder leg = new OpenOrder(301, LEG_A, OpenOrder.BUY, 3, OrderType.LIMIT, combo);
		leg.getDetails().setPriceValue("S1");
		orders.update(leg, FixOrderState.PENDING_SUBMIT);
		orders.update(leg, FixOrderState.SUBMITTED);
		assertSame(leg, row.findSegment(1001).matchingOrder());

		MatchingLegDlg[] dialog = new MatchingLegDlg[1];
		SwingUtilities.invokeAndWait(() -> dialog[0] = new MatchingLegDlg(null, combo));
		assertEquals(1, MatchingLegDlg.getLegModel(dialog[0]).getRowCount());

		JLabel filled = new JLabel();
		new MatchingLegDlg$Filled(dialog[0], 1).renderCell((jtable.basic.BranchFlags) null, row, filled, false, false);
		// combo ratio 3: BBB needs 6, 6 open
		assertEquals("0/6", filled.getText());

		MatchingLegDlg$ActivePrice price = new MatchingLegDlg$ActivePrice(dialog[0], 0);
		assertTrue(price.isEditable(null, row));
		price.setValue(null, row, "1.25");
		assertEquals(1.25, leg.getLimitPrice(), 1e-9);
		JTextField editor = new JTextField();
		price.setEditorValue(null, row, editor, false);
		assertEquals(leg.getPriceText(), editor.getText());

		// a leg order the server deactivated cannot be repriced
		leg.setState(FixOrderState.INACTIVE);
		assertFalse(price.isEditable(null, row));
		SwingUtilities.invokeAndWait(() -> dialog[0].dispose());
	}
}
