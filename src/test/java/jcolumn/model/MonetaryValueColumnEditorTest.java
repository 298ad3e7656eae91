package jcolumn.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.TransOrderColumn;

import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

import norrivio.attribs.MonetaryValue;

class MonetaryValueColumnEditorTest {

	@Test
	void theEditorStartsFromTheWholeAmountNotItsShortenedDisplay() {
		ClientApp app = ClientApp.create();
		try {
			app.register(belvalio.Settings.class, new belvalio.Settings());
			app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
			Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			stock.setMarketRules(MarketRules.DEFAULT);
			OpenOrder order = new OpenOrder(1, stock, OpenOrder.BUY, 100, OrderType.LIMIT, null);
			order.setAttribute(MonetaryValue.class, 1234567.0);
			Position row = new Position(stock, order);
			TransOrderColumn host = new TransOrderColumn();
			host.init(app, new Layout("orders"), 0);
			MonetaryValueColumnEditor editor = new MonetaryValueColumnEditor(host);

			editor.prepareEditor(null, row, null, false);

			assertEquals(1234567.0, Double.parseDouble(MonetaryValueColumnEditor.getCombo(editor).getText()), 1e-9);
		} finally {
			app.shutdown();
		}
	}
}
