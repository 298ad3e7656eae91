/*
 * Visitor that pushes the held order state into each node it visits, skipping non-applicable nodes
 * while guardCode() is 0; with no context set it does nothing.
 */
package feature.details.common.itr;

import feature.details.common.DetailsNode;

public class ContextApplier extends ContextBase {

	@Override
	public void apply(DetailsNode node) {
		int guard = ContextBase.guardCode();
		if (getContext() != null) {
			if (guard == 0 && !node.isApplicable()) {
				return;
			}
			node.bindState(getContext());
		} 
	}
	
}
