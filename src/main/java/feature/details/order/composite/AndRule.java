/*
 * Rule that, with the primary flag set, is satisfied unless the request's mode is read-only and
 * the request does not allow secondary; any request that is not read-only passes.
 */
package feature.details.order.composite;

import feature.details.common.OrderRequest;
import feature.details.common.rule.Rule;

final class AndRule implements Rule {
	@Override
	public boolean isSatisfied(final OrderRequest request) {
		final boolean b = FlowControl.primary() != 0;
		boolean result = request.getMode().isReadOnly();
		if (b) {
			if (result) {
				result = request.isSecondaryAllowed();
				if (!b) {
					return result;
				}
				if (!result) {
					return false;
				}
			}
			result = true;
		}
		return result;
	}
}
