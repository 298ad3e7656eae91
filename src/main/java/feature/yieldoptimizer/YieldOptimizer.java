package feature.yieldoptimizer;

/**
 * A yield optimizer: the tables of its rows read its settings.
 */
public class YieldOptimizer {
	private final OptimizerSettings settings;

	public YieldOptimizer(OptimizerSettings settings) {
		this.settings = settings;
	}

	public OptimizerSettings getFlags() {
		return settings;
	}
}
