package feature.yieldoptimizer.tables;

import feature.yieldoptimizer.YieldOptimizer;

/**
 * The table of a yield optimizer's rows: it reads the optimizer's settings and shows a row's
 * details.
 */
public interface OptimizerTable {
	YieldOptimizer getOptimizer();

	void showDetails(OptimizerRow row);
}
