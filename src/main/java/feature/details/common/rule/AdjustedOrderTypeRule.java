/*
 * Tests the adjusted order type, loaded from the order state into a holder, against one fixed
 * type; the two static rules join pairs of these with OrRule. For example, stopLimitOrTrail holds
 * when the adjusted type is STOP_LIMIT or TRAIL.
 */
package feature.details.common.rule;

import feature.details.common.OrderState;

import norrivio.Attribute;
import norrivio.attribs.holder.AdjustedOrderTypeHolder;

import jibtypes.OrderType;

import jutils.Log;

public class AdjustedOrderTypeRule implements DetailsRule {
	public static final DetailsRule stopOrTrail = new OrRule(new AdjustedOrderTypeRule(OrderType.STOP), new AdjustedOrderTypeRule(OrderType.TRAIL));
	public static final DetailsRule stopLimitOrTrail = new OrRule(new AdjustedOrderTypeRule(OrderType.STOP_LIMIT), new AdjustedOrderTypeRule(OrderType.TRAIL));

	/**
	 * The holder is reused across calls and reloaded from the given state at the start of each
	 * test.
	 */
	private final AdjustedOrderTypeHolder orderTypeHolder = new AdjustedOrderTypeHolder();
	
	private final OrderType orderType;
	
	public AdjustedOrderTypeRule(OrderType orderType) {
		this.orderType = orderType;
	}

	@Override
	public boolean test(OrderState orderState) {
		orderState.load((Attribute) orderTypeHolder);
		String tag = OrderTypeRule.getTag();
		boolean ret = orderTypeHolder.getOrderType() == orderType;
		if (tag == null) {
			Log.init(new Log[1]);
		}
		return ret;
	}
}
