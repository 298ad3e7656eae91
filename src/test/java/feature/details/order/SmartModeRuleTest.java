package feature.details.order;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.details.common.OrderContext;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

class SmartModeRuleTest
{
	private static OrderContext orderOn(String exchange)
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, exchange, "USD");
		return new OrderContext(new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null));
	}

	@Test
	void matchesOnlyOrdersSentToOneExchangeDirectly()
	{
		SmartModeRule rule = new SmartModeRule("Direct", null);
		assertTrue(rule.matches(orderOn("ISLAND")));
		assertFalse(rule.matches(orderOn("SMART")));
		assertFalse(rule.matches(orderOn("")));
	}
}
