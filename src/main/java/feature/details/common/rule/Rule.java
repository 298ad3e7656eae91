package feature.details.common.rule;

import feature.details.common.OrderRequest;

/**
 * A condition on an order request that decides whether a composite order part takes part in it.
 */
public interface Rule extends Condition {
	@Override
	boolean isSatisfied(OrderRequest request);
}
