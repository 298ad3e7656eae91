/*
 * Accepts nodes that are both applicable and enabled, asking isEnabled() only of applicable ones;
 * while guardCode() is non-zero, applicability alone decides.
 */
package feature.details.common.itr;

import feature.details.common.DetailsNode;

final class ConjunctionMatcher implements AttributeMatcher {

	@Override
	public boolean matches(DetailsNode node) {
		int guard = ContextBase.guardCode();
		boolean ret = node.isApplicable();
		if (guard == 0 && ret) {
			ret = node.isEnabled();
		} 
		return ret;
	}
}
