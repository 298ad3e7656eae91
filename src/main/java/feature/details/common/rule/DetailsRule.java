package feature.details.common.rule;

import feature.details.common.OrderState;

/**
 * A condition on the state of an order that decides whether a detail applies to it.
 */
public interface DetailsRule {
	boolean test(OrderState orderState);
}
