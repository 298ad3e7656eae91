package feature.details.common.itr;

import feature.details.common.DetailNode;

/**
 * Is handed each node of a details tree as the tree is walked.
 */
public interface ItemVisitor {
	void accept(DetailNode data);
}
