package feature.yieldoptimizer;

/**
 * A yield optimizer: the tables of its rows read its settings.
 */
public class YieldOptimizer {
	private final OptimizerSettings flags;

	public YieldOptimizer(OptimizerSettings flags) {
		this.flags = flags;
	}

	public OptimizerSettings getFlags() {
		return flags;
	}
}
