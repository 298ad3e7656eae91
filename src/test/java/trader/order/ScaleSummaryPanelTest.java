package trader.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import norrivio.attribs.scale.ScaleIncrement;
import norrivio.attribs.scale.ScaleInitialComponentSize;
import norrivio.attribs.scale.ScaleSubsequentComponentSize;

class ScaleSummaryPanelTest {

	@Test
	void theSummaryNamesTheScaleAndItsCost() throws Exception {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
		try {
			Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			ibm.setMarketRules(jmarketrules.MarketRules.DEFAULT);
			OpenOrder order = new OpenOrder(45, ibm, OpenOrder.BUY, 300, OrderType.LIMIT, null);
			order.setAccount(new AccountSpec("DU1"));
			order.setLimitPrice(100);
			order.setAttribute(ScaleInitialComponentSize.class, 100);
			order.setAttribute(ScaleSubsequentComponentSize.class, 50);
			order.setAttribute(ScaleIncrement.class, 0.5);
			String[] text = new String[1];
			SwingUtilities.invokeAndWait(() -> {
				StringBuilder out = new StringBuilder();
				ScaleSummaryPanel.ExportListener.appendLines(new ScaleSummaryPanel(new ContractRiskEntry(order, null, false)), out);
				text[0] = out.toString();
			});
			// side, size, symbol, price, initial x subsequent size, increment; no profit order ("--");
			// then the cost: 300 at 100
			assertEquals("BUY 300 IBM  @ 100.00 100x50 0.50x--\n30,000.00 USD\n", text[0]);
		} finally {
			app.shutdown();
		}
	}
}
