package feature.details.common.itr;

import feature.details.common.TimeSalesData;

/**
 * Is handed each node of a details tree as the tree is walked.
 */
public interface ItemVisitor {
	void accept(TimeSalesData data);
}
