package jcolumn.model;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.TransOrderColumn;

import jfix.SecurityType;

import jibtypes.OrderKind;
import jibtypes.OrderType;

import jmarketrules.MarketRules;

class PriceCellEditorTest {

	@Test
	void aTypedPriceTurnsAMarketOrderIntoALimitOrderAndALockedPriceIsNotEditable() {
		ClientApp app = ClientApp.create();
		try {
			app.register(belvalio.Settings.class, new belvalio.Settings());
			app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
			Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			stock.setMarketRules(MarketRules.DEFAULT);
			OpenOrder order = new OpenOrder(1, stock, OpenOrder.BUY, 100, OrderType.MARKET, null);
			Position row = new Position(stock, order);
			TransOrderColumn host = new TransOrderColumn();
			host.init(app, new Layout("orders"), 0);
			PriceCellEditor editor = new PriceCellEditor(host);

			assertTrue(editor.isEditable(null, row));
			assertEquals("MARKET", editor.getEditorValue(row));
			editor.setValue(null, row, "12.5");
			assertEquals(OrderKind.LIMIT, order.getOrderKind());
			assertEquals(12.5, order.getLimitPrice(), 1e-9);
			assertEquals(12.5, editor.getSortValue(row), 1e-9);

			order.setPriceLocked(true);
			assertFalse(editor.isEditable(null, row));
		} finally {
			app.shutdown();
		}
	}
}
