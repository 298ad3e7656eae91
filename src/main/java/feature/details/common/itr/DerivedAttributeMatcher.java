/*
 * Matches attribute nodes whose attribute is a DerivedAttribute; while guardCode() is non-zero any
 * AttributeNode matches, and nodes of other kinds never do.
 */
package feature.details.common.itr;

import feature.details.common.AttributeNode;
import feature.details.common.DetailsNode;

import norrivio.DerivedAttribute;

final class DerivedAttributeMatcher implements AttributeMatcher {

	@Override
	public boolean matches(DetailsNode node) {
		int guard = ContextBase.guardCode();
		boolean ret = node instanceof AttributeNode;
		if (guard == 0 && ret) {
			ret = ((AttributeNode)node).getAttribute() instanceof DerivedAttribute;
		} 
		return ret;
	}
}
