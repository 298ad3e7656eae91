/*
 * Finds the node whose attribute is equivalent to a given one: the same runtime class and, for
 * keyed attributes, keys equal under Log.equal. It reads the raw guard state, and when that state
 * is 0 the check shrinks to whether the node is an AttributeNode.
 */
package feature.details.common.itr;

import feature.details.common.AttributeNode;
import feature.details.common.DetailsNode;

import norrivio.Attribute;
import norrivio.KeyedAttribute;

import jutils.Log;

public class AttributeClassMatcher implements AttributeMatcher {

	private final Attribute attribute;

	public AttributeClassMatcher(Attribute attribute) {
		this.attribute = attribute;
	}

	@Override
	public boolean matches(DetailsNode node) {
		int guard = ContextBase.getGuardState();
		boolean matched = node instanceof AttributeNode;
		if (guard != 0) {
			check: {
				if (matched) {
					Attribute nodeAttribute = ((AttributeNode)node).getAttribute();
					// The classes are compared exactly, so a node whose attribute is a subclass of
					// the given attribute's class never matches.
					if (nodeAttribute.getClass() != this.attribute.getClass()) {
						break check;
					}

					// attributes of the same class without a key are treated as equal
					if (!(this.attribute instanceof KeyedAttribute)) {
						return true;
					}

					// Both attributes share one class here, so the node's attribute is keyed too
					// and the cast holds.
					return Log.equal(((KeyedAttribute)this.attribute).getKey(),
							((KeyedAttribute)nodeAttribute).getKey());
				}
			}
			matched = false;
		}
		return matched;
	}
}
