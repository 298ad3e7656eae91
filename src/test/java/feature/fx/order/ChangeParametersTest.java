package feature.fx.order;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import feature.fx.cell.DisplayMode;
import feature.fx.cell.PriceCalculator;
import feature.fx.cell.QuoteTable;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

class ChangeParametersTest {

	@Test
	void anInvertedTableShowsAndSetsTheOrderPriceInverted() {
		Instrument2 eur = new Instrument2(12087792, "EUR", SecurityType.CASH, "IDEALPRO", "USD");
		OpenOrder order = new OpenOrder(1, eur, OpenOrder.BUY, 20000, OrderType.LIMIT, null);
		order.setLimitPrice(1.25);
		QuoteTable table = new QuoteTable();
		table.setDisplayMode(new DisplayMode(eur, PriceCalculator.SECONDARY));
		OrderRowModel parameters = new OrderRowModel(table, null, order);
		assertEquals(order.getFormat().format(0.8), parameters.format(true));

		OrderPriceCache cache = parameters.cache();
		order.notifyChanged();
		assertEquals(0.8, cache.get(PriceCalculator.SECONDARY).getValue(), 1e-9);

		// a price entered inverted sets the order's price as quoted
		cache.set(new CalculatedPrice(PriceCalculator.SECONDARY, 0.5), PriceCalculator.SECONDARY);
		assertEquals(2.0, order.getPrice(), 1e-9);
		assertEquals(0.5, cache.get(PriceCalculator.SECONDARY).getValue(), 1e-9);
		assertEquals(125, cache.divideByFactor(PriceCalculator.SECONDARY, 250));
	}
}
