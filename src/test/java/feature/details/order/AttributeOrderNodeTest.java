package feature.details.order;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.details.common.OrderContext;

import norrivio.attribs.OutsideRth;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

class AttributeOrderNodeTest
{
	private static OrderContext limitOrder()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "ISLAND", "USD");
		return new OrderContext(new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null));
	}

	@Test
	void attributeNodeMatchesWhileRegisteredAndItsConditionHoldsOrAChildRuleMatches()
	{
		ClientApp.create().setFlag(ClientApp.Flag.READ_ONLY_MODE, true);
		OrderContext order = limitOrder();
		AttributeOrderNode node = AttributeOrderNode.create(OutsideRth.INSTANCE);
		node.apply(order);
		node.detach(order);
		assertFalse(node.evaluateCondition(order));

		node.setCondition(request -> !request.getMode().isReadOnly());
		node.apply(order);
		assertFalse(node.isMatched());

		node.setChildren(new OrderRule[] { new SmartModeRule("Direct", null) });
		node.apply(order);
		assertTrue(node.isMatched());
	}
}
