package feature.yieldoptimizer;

/**
 * A yield optimizer: the tables of its rows read its settings.
 */
public class YieldOptimizer {
	private final Flags flags;

	public YieldOptimizer(Flags flags) {
		this.flags = flags;
	}

	public Flags getFlags() {
		return flags;
	}
}
