package portfolio.model;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Counts the steps of an ideal model run that are still to come; each finished step counts down.
 */
class ModelCallback {
	private final IdealModelsManager idealModelsManager;
	private final AtomicInteger remaining;

	ModelCallback(IdealModelsManager mManager, int steps) {
		this.idealModelsManager = mManager;
		this.remaining = new AtomicInteger(steps);
	}

	void countDown() {
		int left = remaining.decrementAndGet();
		idealModelsManager.log("steps left " + left);
	}

	int getRemaining() {
		return remaining.get();
	}
}
