package pelbetec;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import jmarketrules.MarketRules;

/**
 * The modify price hotkey sets the limit price of a selected order from its instrument's quote:
 * the last price plus the static offset, the close when there is no last price yet.
 */
class ModifyPriceActionTest
{
	private ClientApp app;
	private Instrument2 ibm;
	private OpenOrder order;
	private ModifyPriceTask task;

	@BeforeEach
	void start()
	{
		app = ClientApp.create();
		ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		ibm.setMarketRules(MarketRules.DEFAULT);
		ModifyPriceAction.suppressMessages = true;
		order = new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
		order.setLimitPrice(9.50);
		ModifyPriceParams params = new ModifyPriceParams();
		params.setStaticOffset(true);
		params.setStaticPriceType(ModifyPriceType.PRIMARY_QUOTE);
		params.setStaticOffsetType(ModifyPriceOffsetType.PRICE);
		params.setStaticOffset(0.05);
		task = new ModifyPriceTask(params, false, new ModifyPriceAction());
	}

	@AfterEach
	void shutdown()
	{
		ModifyPriceAction.suppressMessages = false;
		app.shutdown();
	}

	@Test
	void theLimitPriceIsSetFromTheLastPricePlusTheOffset()
	{
		ibm.quote().setLast(10.20);

		task.handle(null, order, null);

		assertEquals(10.25, order.getLimitPrice(), 1e-9);
	}

	@Test
	void withoutALastPriceTheCloseIsTheReference()
	{
		ibm.quote().setClose(10.00);

		task.handle(null, order, null);

		assertEquals(10.05, order.getLimitPrice(), 1e-9);
	}

	@Test
	void withoutAnyPriceTheOrderIsLeftAsItWas()
	{
		task.handle(null, order, null);

		assertEquals(9.50, order.getLimitPrice(), 1e-9);
	}
}
