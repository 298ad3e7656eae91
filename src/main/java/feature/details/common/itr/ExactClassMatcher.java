/*
 * Matches nodes whose runtime class is exactly the target class, so subclasses are rejected; the
 * guard state has no effect on the result.
 */
package feature.details.common.itr;

import feature.details.common.DetailsNode;

import jutils.Log;

public class ExactClassMatcher implements AttributeMatcher {

	private final Class<? extends DetailsNode> targetClass;

	public ExactClassMatcher(Class<? extends DetailsNode> targetClass) {
		this.targetClass = targetClass;
	}

	@Override
	public boolean matches(DetailsNode node) {
		int guard = ContextBase.getGuardState();
		boolean matched = (node.getClass() == targetClass);
		if (guard == 0) {
			Log.init(new Log[4]);
		}
		
		return matched;
	}

}
