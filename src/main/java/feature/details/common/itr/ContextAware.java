package feature.details.common.itr;

import feature.details.common.DetailsNode;

/**
 * Does its work on each node of a details tree that it is applied to.
 */
public interface ContextAware {
	void apply(DetailsNode node);
}
