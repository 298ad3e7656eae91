package feature.details.common.rule;

import feature.details.common.OrderContext;
import feature.details.common.OrderRequest;

/**
 * A condition on an order request; an attribute node of an order's details that holds one
 * matches only while the request of the order it is applied to satisfies it.
 */
public interface Condition {
	boolean isSatisfied(OrderRequest request);

	/**
	 * @return whether the request of the context's order satisfies the condition
	 */
	default boolean test(OrderContext context) {
		return isSatisfied(context.getRequest());
	}
}
