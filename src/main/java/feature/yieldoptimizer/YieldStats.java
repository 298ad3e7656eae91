package feature.yieldoptimizer;

/**
 * The highest yield that the optimizer's rows reported; Double.MAX_VALUE while none was.
 */
public class YieldStats {
	private double maxYield = Double.MAX_VALUE;

	public synchronized double getMaxYield() {
		return maxYield;
	}

	/** Takes a row's yield; Double.MAX_VALUE (no yield) is passed by. */
	public synchronized void report(double yield) {
		if (yield == Double.MAX_VALUE || Double.isNaN(yield)) {
			return;
		}
		if (maxYield == Double.MAX_VALUE || yield > maxYield) {
			maxYield = yield;
		}
	}
}
