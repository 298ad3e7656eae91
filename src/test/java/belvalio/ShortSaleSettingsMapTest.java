package belvalio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import javax.swing.SwingUtilities;

import jalrotor.def.AccountSpec;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.FixOrderState;
import jfix.SecurityType;

import jibtypes.OrderType;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShortSaleSettingsMapTest {

	private static final Instrument2 STOCK = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
	private static final Instrument2 CALL = new Instrument2(9001, "IBM", SecurityType.OPT, "SMART", "USD", "20270115", 150, "C", 100, STOCK);

	@BeforeAll
	static void app() {
		ClientApp.create();
	}

	private static OpenOrder order(long id, Instrument2 contract, char side, int size) {
		OpenOrder order = new OpenOrder(id, contract, side, size, OrderType.LIMIT, null);
		order.setAccount(new AccountSpec("U1"));
		return order;
	}

	private static void added(ShortSaleSettingsMap map, OpenOrder order) throws Exception {
		map.getObserver().onOrderAdded(order);
		SwingUtilities.invokeAndWait(() -> { });
	}

	@Test
	void aSellOrderTakesItsSharesOfTheUnderlyingUntilItFills() throws Exception {
		ShortSaleSettingsMap map = new ShortSaleSettingsMap();
		OpenOrder sell = order(1, CALL, OpenOrder.SELL, 3);
		added(map, sell);
		assertEquals(300, map.getSetting("U1", CALL.getConid()).getSize());

		sell.setFilled(1);
		sell.fireChanged();
		assertEquals(200, map.getSetting("U1", CALL.getConid()).getSize());
		assertEquals(300, map.getSetting("U1", CALL.getConid()).getTotal());

		sell.setFilled(3);
		sell.setState(FixOrderState.FILLED);
		assertEquals(0, map.getSetting("U1", CALL.getConid()).getSize());
	}

	@Test
	void ordersOfOneSlotAddUpAndABuyTakesNothing() throws Exception {
		ShortSaleSettingsMap map = new ShortSaleSettingsMap();
		added(map, order(1, STOCK, OpenOrder.SELL, 100));
		added(map, order(2, STOCK, OpenOrder.SELL, 50));
		added(map, order(3, STOCK, OpenOrder.BUY, 70));
		assertEquals(150, map.getSetting("U1", STOCK.getConid()).getSize());
	}
}
