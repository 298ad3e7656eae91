package feature.bot.statemachine.commands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;

import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.PriceType;

import jfix.SecurityType;

import jibtypes.OrderType;


class OrderParameterApplierTest {

	private static OpenOrder order(int lotSize, double quantity, double limitPrice) {
		Instrument2 contract = new Instrument2(8314, "IBM", SecurityType.STK, "SMART", "USD");
		contract.setLotSize(lotSize);
		OpenOrder order = new OpenOrder(1, contract, OpenOrder.BUY, quantity, OrderType.LIMIT, null);
		order.setLimitPrice(limitPrice);
		return order;
	}

	private static BotChangeCommandParser parse(String json) throws Exception {
		BotChangeCommandParser parser = new BotChangeCommandParser();
		parser.parseParameters(new JSONObject(json));
		return parser;
	}

	@Test
	void lotsAreCountedInTheContractsLotSizeAndTooSmallAnOrderIsRefused() throws Exception {
		OrderCreator creator = new OrderCreator(null);
		StringList messages = new StringList();
		OrderParameterApplier.applyQuantityChanges(order(100, 300, 10), creator,
				parse("{\"size\":{\"add\":{\"number\":2,\"numberType\":\"LOT\"}}}"), messages);
		assertEquals(500, creator.getQuantity());
		assertTrue(messages.getItems().isEmpty());

		OrderCreator unchanged = new OrderCreator(null);
		OrderParameterApplier.applyQuantityChanges(order(100, 100, 10), unchanged,
				parse("{\"size\":{\"delete\":{\"number\":50,\"numberType\":\"UNIT\"}}}"), messages);
		assertEquals(0, unchanged.getQuantity());
		assertEquals("Minimum allowed order size for given contract is 100", messages.getItems().get(0));
	}

	@Test
	void addingWithoutAnAmountMovesTheLimitPriceUpOneTick() throws Exception {
		OrderCreator creator = new OrderCreator(null);
		OrderParameterApplier.applyPriceChanges(order(1, 100, 10.0), creator, parse("{\"price\":{\"add\":{}}}"));
		assertEquals(PriceType.ABSOLUTE, creator.getPriceType());
		assertEquals(10.01, creator.getLimitPrice(), 1e-9);
	}

	@Test
	void aNewPriceKeepsTheOrderALimitOrder() throws Exception {
		OrderCreator creator = new OrderCreator(null);
		OrderParameterApplier.applyPriceChanges(order(1, 100, 10.0), creator, parse("{\"price\":{\"to\":12.5}}"));
		assertEquals(OrderType.LIMIT, creator.getOrderType());
		assertEquals(12.5, creator.getLimitPrice(), 1e-9);
	}
}
