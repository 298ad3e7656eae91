package feature.company.fundamentals.ui;

/**
 * Rebuilds the news panel once a burst of refresh events has passed.
 */
class ThrottleTask implements Runnable {
	final FundamentalsNewsPanel panel;

	ThrottleTask(FundamentalsNewsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void run() {
		FundamentalsNewsPanel.rebuildOf(panel, true);
	}
}
