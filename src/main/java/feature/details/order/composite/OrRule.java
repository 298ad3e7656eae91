/*
 * Rule that, with the primary flag set, fails every read-only request and otherwise passes only
 * when the request allows primary.
 */
package feature.details.order.composite;

import feature.details.common.OrderRequest;
import feature.details.common.rule.Rule;

final class OrRule implements Rule {
	@Override
	public boolean isSatisfied(final OrderRequest request) {
		final boolean b = FlowControl.primary() != 0;
		boolean result = request.getMode().isReadOnly();
		if (b) {
			if (result) {
				return false;
			}
			result = request.isPrimaryAllowed();
		}
		if (!b) {
			return result;
		}
		if (result) {
			return true;
		}
		return false;
	}
}
