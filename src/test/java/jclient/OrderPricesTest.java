package jclient;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import jfix.SecurityType;
import jibtypes.OrderType;

class OrderPricesTest
{
	@Test
	void anOrderIsValuedAtItsLimitElseTheLastElseTheClose()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		OpenOrder order = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.MARKET, null);
		assertEquals(OptionQuote.UNSET, OrderPrices.getPrice(order));

		ibm.quote().setClose(99.0);
		assertEquals(99.0, OrderPrices.getPrice(order));
		ibm.quote().setLast(101.0);
		assertEquals(101.0, OrderPrices.getPrice(order));
		order.setLimitPrice(100.5);
		assertEquals(100.5, OrderPrices.getPrice(order));
	}
}
