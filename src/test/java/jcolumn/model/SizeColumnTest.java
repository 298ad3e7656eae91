package jcolumn.model;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jbasket.BasketOrder;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.Position;

import jcolumn.Layout;
import jcolumn.TransOrderColumn;

import jfix.SecurityType;

import jibtypes.OrderType;

class SizeColumnTest {

	@Test
	void aBasketLineTakesASizeWithinWhatIsLeftOfItAndTheSizeIsOfferedAgain() {
		ClientApp app = ClientApp.create();
		try {
			app.register(belvalio.Settings.class, new belvalio.Settings());
			Instrument2 stock = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			BasketOrder line = new BasketOrder(7, stock, OpenOrder.BUY, 100, OrderType.MARKET, null);
			line.addTransmitted(80);
			Position row = new Position(stock, line);
			TransOrderColumn host = new TransOrderColumn();
			host.init(app, new Layout("orders"), 0);
			SizeColumn column = new SizeColumn(host);

			column.setValue(null, row, "30");
			assertEquals(100, line.getQuantity(), 1e-9);

			column.setValue(null, row, "20");
			assertEquals(20, line.getQuantity(), 1e-9);
			assertEquals("20", app.getSettings().getLastQuantities().get(stock));
		} finally {
			app.shutdown();
		}
	}
}
