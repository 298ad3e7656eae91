/*
 * Rule matching directly routed contexts, except those whose exchange is SMART.
 */
package feature.details.order;

import feature.details.common.OrderContext;

import trader.common.tag.TagDescription;

final class SmartModeRule extends OrderRule {

	SmartModeRule(String caption, TagDescription description) {

		super(caption, description, null);
	}

	@Override
	public boolean matches(OrderContext ctx) {
		// Comparing from the literal means a null exchange counts as not SMART.
		boolean matches = "SMART".equals(ctx.getExchange());
		if (matches) {
			return false;
		}
		
		return ctx.isDirectRouted();
	}
}
