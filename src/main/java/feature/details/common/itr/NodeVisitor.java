package feature.details.common.itr;

import feature.details.common.DetailNode;

/**
 * Visits the nodes of a details tree until one of them answers true.
 */
public interface NodeVisitor {
	/**
	 * Answers true for a node that applies to the order: a selected node.
	 */
	NodeVisitor ANY_SELECTED = new NodeVisitor() {
		@Override
		public boolean visit(DetailNode node) {
			return node.isApplicable();
		}
	};

	/**
	 * @return true to end the walk
	 */
	boolean visit(DetailNode node);
}
