package feature.details.order;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.details.common.OrderContext;

import norrivio.attribs.OutsideRth;

import jclient.Instrument2;
import jclient.OpenOrder;

import jfix.SecurityType;

import jibtypes.OrderType;

import belvalio.OrderWizardMode;

class OrderWizardModeTest
{
	private static OrderContext limitOrder()
	{
		Instrument2 ibm = new Instrument2(8314, "IBM", SecurityType.STK, "ISLAND", "USD");
		return new OrderContext(new OpenOrder(42, ibm, OpenOrder.BUY, 100, OrderType.LIMIT, null));
	}

	@Test
	void simpleWizardShowsAttributeNodesOnlyWhileTheyMatchTheOrder()
	{
		AttributeOrderNode node = AttributeOrderNode.create(OutsideRth.INSTANCE);
		assertFalse(OrderWizardMode.SIMPLE.hasDetails(node));
		assertTrue(OrderWizardMode.ADVANCED.hasDetails(node));

		OrderContext order = limitOrder();
		node.apply(order);
		assertTrue(node.isMatched());
		assertTrue(OrderWizardMode.SIMPLE.hasDetails(node));

		node.apply(null);
		assertFalse(OrderWizardMode.SIMPLE.hasDetails(node));
		assertFalse(OrderWizardMode.ADVANCED.hasDetails(null));
	}
}
