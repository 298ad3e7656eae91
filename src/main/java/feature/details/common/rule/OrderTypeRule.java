/*
 * Tests the order state's order type against one fixed type by reference, and offers shared
 * instances for common types, including a negated rule and an add-liquidity rule. It also owns the
 * static tag that the other rule classes in this package read; while the tag is non-null, they
 * apply full AND, OR and NOT logic.
 */
package feature.details.common.rule;

import feature.details.common.OrderState;

import jibtypes.OrderType;

public class OrderTypeRule implements DetailsRule {
	/**
	 * Holds for every order type other than MARKET, as long as the tag is non-null.
	 */
	public static final DetailsRule notMarket = new NotRule(new OrderTypeRule(OrderType.MARKET));
	public static final DetailsRule limit = new OrderTypeRule(OrderType.LIMIT);
	public static final DetailsRule marketToLimit = new OrderTypeRule(OrderType.MARKET_TO_LIMIT);
	/**
	 * Built as an AddLiquidityRule, whose test checks the RELATIVE group and the AddLiquidity flag
	 * instead of an exact type.
	 */
	public static final DetailsRule addLiquidity = new AddLiquidityRule(OrderType.RELATIVE);
	public static final DetailsRule limitOnClose = new OrderTypeRule(OrderType.LIMIT_ON_CLOSE);
	public static final DetailsRule marketOnClose = new OrderTypeRule(OrderType.MARKET_ON_CLOSE);
	public static final DetailsRule stop = new OrderTypeRule(OrderType.STOP);
	public static final DetailsRule stopLimit = new OrderTypeRule(OrderType.STOP_LIMIT);
	public static final DetailsRule trail = new OrderTypeRule(OrderType.TRAIL);
	public static final DetailsRule midprice = new OrderTypeRule(OrderType.MIDPRICE);
	public static final DetailsRule trailLimit = new OrderTypeRule(OrderType.TRAIL_LIMIT);
	public static final DetailsRule peggedToMidpoint = new OrderTypeRule(OrderType.PEGGED_TO_MIDPOINT);
	private final OrderType orderType;
	
	/**
	 * Starts non-null, and AndRule's constructor replaces it only with another non-null value.
	 */
	private static String tag = "sOT1Dc";

	public OrderTypeRule(OrderType orderType) {
		this.orderType = orderType;
	}

	@Override
	public boolean test(OrderState orderState) {
		return (orderState.getOrderType() == orderType);
	}

	public static void setTag(String tag) {
		OrderTypeRule.tag = tag;
	}

	public static String getTag() {
		return tag;
	}
}
