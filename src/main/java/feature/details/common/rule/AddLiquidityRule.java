/*
 * Holds when the order type's group is the RELATIVE group, compared by reference, and the order
 * state's AddLiquidity value is true.
 */
package feature.details.common.rule;

import feature.details.common.OrderState;

import norrivio.attribs.AddLiquidity;

import jibtypes.OrderType;

final class AddLiquidityRule extends OrderTypeRule {
	AddLiquidityRule(OrderType orderType) {
		super(orderType);
	}
	
	@Override
	public boolean test(OrderState orderState) {
		String tag = OrderTypeRule.getTag();
		Object value = orderState.getOrderType().getGroup();
		if (tag != null) {
			// An order outside the RELATIVE group fails before its AddLiquidity value is read.
			if (value != OrderType.RELATIVE.getGroup()) {
				return false;
			} 
			value = orderState.getValue(AddLiquidity.INSTANCE);
		} 
		return (Boolean) value;
	}
}
