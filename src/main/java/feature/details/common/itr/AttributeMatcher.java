package feature.details.common.itr;

import feature.details.common.DetailsNode;

/**
 * Picks nodes of a details tree.
 */
public interface AttributeMatcher {
	/**
	 * Matches the nodes that apply to the order and are enabled for it.
	 */
	AttributeMatcher DEFAULT_MATCHER = new ConjunctionMatcher();

	boolean matches(DetailsNode node);
}
