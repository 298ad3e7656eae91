package trader.order.confirm;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.AccountRecord;
import jfix.SecurityType;

import jibtypes.OrderType;

import talrenex.PositionEntry;

class PositionSummaryPanelTest {

	private static void texts(Container root, List<String> out) {
		for (Component c : root.getComponents()) {
			if (c instanceof ConfirmTextLabel) {
				if (!((JLabel) c).getText().isEmpty()) {
					out.add(((JLabel) c).getText());
				}
			} else if (c instanceof Container) {
				texts((Container) c, out);
			}
		}
	}

	private static AccountRecord record(String account) {
		return new AccountRecord(account, account, null, null, null, null, null, null, null, null, account, null,
				null, null, null, "USD", null, null, null, Collections.<String>emptySet(), true, true);
	}

	/** The texts of the position panel that confirms a sell of 30 in account DU1. */
	private static List<String> confirmSell(String sessionAccount, double held, double heldAway) throws Exception {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
		app.register(AccountRecord.class, record(sessionAccount));
		try {
			Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			ibm.setAttribute(Instrument2.Attribute.HAS_POSITION, true);
			OpenOrder order = new OpenOrder(44, ibm, OpenOrder.SELL, 30, OrderType.LIMIT, null);
			order.setAccount(new AccountSpec("DU1"));
			order.setLimitPrice(100);
			app.getPositionStore().put(new AccountSpec("DU1"), order.getContractKey(), new PositionEntry(null, held, 0));
			app.getPositionStore().put(new AccountSpec("DU1.AWAY"), order.getContractKey(), new PositionEntry(null, heldAway, 0));
			PositionSummaryPanel panel = new PositionSummaryPanel(false);
			List<String> out = new ArrayList<String>();
			SwingUtilities.invokeAndWait(() -> {
				new ConfirmContext(order).add(panel);
				texts(panel, out);
			});
			return out;
		} finally {
			app.shutdown();
		}
	}

	@Test
	void aSellShowsTheHeldPositionItsChangeAndTheTotal() throws Exception {
		// 100 held, -30, 70 after; no away row without a linked account (the preview rows are empty)
		assertEquals(List.of("100", "-30", "70"), confirmSell("DU1", 100, 40));
	}

	@Test
	void aLinkedAccountAddsTheAwayPositionWhichTheOrderLeavesAlone() throws Exception {
		assertEquals(List.of("100", "-30", "70", "40", "0", "40"), confirmSell("DU1.AWAY", 100, 40));
	}
}
