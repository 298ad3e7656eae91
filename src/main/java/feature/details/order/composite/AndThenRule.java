/*
 * Rule that, with the primary flag set, passes any request not in read-only mode, and passes a
 * read-only one only when both secondary and primary are allowed.
 */
package feature.details.order.composite;

import feature.details.common.OrderRequest;
import feature.details.common.rule.Rule;

final class AndThenRule implements Rule {
	@Override
	public boolean isSatisfied(final OrderRequest request) {
		final boolean b = FlowControl.primary() != 0;
		boolean b2 = request.getMode().isReadOnly();
		if (b) {
			if (b2) {
				b2 = request.isSecondaryAllowed();
				if (b) {
					if (!b2) {
						return false;
					}
					b2 = request.isPrimaryAllowed();
				}
				if (!b) {
					return b2;
				}
				if (!b2) {
					return false;
				}
			}
			b2 = true;
		}
		return b2;
	}
}
