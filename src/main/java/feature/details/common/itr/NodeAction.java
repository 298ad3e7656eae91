package feature.details.common.itr;

import feature.details.common.DetailNode;

/**
 * Something done to each node of a details tree.
 */
public interface NodeAction {
	void visit(DetailNode node);
}
