package trader.permticket.embed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import belvalio.OrderDefault;
import belvalio.PriceTypeQuantityUnit;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.PriceType;

import jfix.OrderFormatter;
import jfix.SecurityType;

import jibtypes.OrderType;

import trader.order.Unit;

class OrderPriceResolverTest {

	@Test
	void theDefaultLimitFollowsTheBidAndAStopOffTheLimitDefaultLeavesTheLimitAlone() {
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		app.register(belvalio.OrderDefaultSet.class, belvalio.OrderDefaultSet.createDefaultSet());
		try {
			Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
			ibm.getQuote().setBid(10.0);
			ibm.getQuote().setAsk(10.2);
			OpenOrder limit = new OpenOrder(1, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null);
			limit.setLimitPrice(9);
			OrderDefault.PriceDefaults defaults = limit.getOrderDefault().getPriceDefaults();
			defaults.setLimitDefault(new PriceTypeQuantityUnit(PriceType.BID, 0.05, Unit.OFFSET));
			defaults.setAlternateLimitDefault(new PriceTypeQuantityUnit(PriceType.BID, 0.05, Unit.OFFSET));
			defaults.setStopDefault(new PriceTypeQuantityUnit(PriceType.LIMIT, -0.5, Unit.OFFSET));
			OrderPriceResolver resolver = new OrderPriceResolver();

			assertEquals(PriceType.BID, resolver.resolvePriceType(limit, OrderFormatter.DEFAULT));
			resolver.updatePrice(limit, OrderFormatter.DEFAULT);
			assertEquals(10.05, limit.getLimitPrice(), 1e-9);

			OpenOrder stop = new OpenOrder(2, ibm, OpenOrder.BUY, 100, OrderType.STOP_LIMIT, null);
			stop.setLimitPrice(9);
			stop.setStopPrice(8);
			resolver.updatePrice(stop, OrderFormatter.DEFAULT);
			assertEquals(9.55, stop.getAuxPrice(), 1e-9);
			assertEquals(9, stop.getLimitPrice(), 1e-9);
		} finally {
			app.shutdown();
		}
	}
}
