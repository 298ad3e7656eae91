/*
 * Matches detail nodes whose attribute is an algo attribute with the same strategy as the one
 * given at construction. The result turns on ContextBase's shared guard state: guardCode() is 0
 * once that state is non-zero, and only then are strategies compared; otherwise any AttributeNode
 * matches.
 */
package feature.details.common.itr;

import feature.details.common.AttributeNode;
import feature.details.common.DetailsNode;

import norrivio.Attribute;
import norrivio.algo.AlgoAttribute;

import jutils.Log;

public class AlgoAttributeMatcher implements AttributeMatcher {

	private final AlgoAttribute algoAttribute;

	public AlgoAttributeMatcher(AlgoAttribute algoAttribute) {
		int guard = ContextBase.guardCode();
		this.algoAttribute = algoAttribute;
		// The guard is 0 or 98 here, so guard + 1 stores 1 or 99 and the shared state stays
		// non-zero.
		if (Log.current() != null) {
			ContextBase.setGuardState(guard + 1);
		}
	}

	@Override
	public boolean matches(DetailsNode node) {
		int guard = ContextBase.guardCode();
		boolean isAttributeNode = node instanceof AttributeNode;
		if (guard == 0) {
			if (isAttributeNode) {
				Attribute<?> attribute = ((AttributeNode)node).getAttribute();
				boolean isAlgo = attribute instanceof AlgoAttribute;
				if (isAlgo) {
					// Strategies are compared with Log.equal; a node holding any other kind of
					// attribute falls through to false.
					return Log.equal(((AlgoAttribute)attribute).getStrategy(), algoAttribute.getStrategy());
				}
			}
			isAttributeNode = false;
		}
		return isAttributeNode;
	}
}
