package norrivio.attribs.holder;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import feature.details.common.OrderState;
import feature.details.common.rule.AdjustedOrderTypeRule;

import jclient.OpenOrder;

import jibtypes.OrderType;

class AdjustedOrderTypeHolderTest {

	private static OrderState adjustedTo(OrderType type) {
		OpenOrder order = new OpenOrder(1, null, '1', 100, OrderType.STOP, null);
		if (type != null) {
			AdjustedOrderTypeHolder holder = new AdjustedOrderTypeHolder();
			holder.setValue(type.toString());
			order.getAttributes().put(holder);
		}
		return new OrderState(order);
	}

	/** The details rules read the adjusted order type through the holder the order carries. */
	@Test
	void rulesSeeTheAdjustedType() {
		assertFalse(new AdjustedOrderTypeRule(OrderType.STOP).test(adjustedTo(null)));
		assertTrue(new AdjustedOrderTypeRule(OrderType.STOP).test(adjustedTo(OrderType.STOP)));
		assertTrue(AdjustedOrderTypeRule.stopLimitOrTrail.test(adjustedTo(OrderType.TRAIL)));
		assertFalse(AdjustedOrderTypeRule.stopLimitOrTrail.test(adjustedTo(OrderType.STOP)));
	}
}
