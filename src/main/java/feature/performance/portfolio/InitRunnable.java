package feature.performance.portfolio;

/**
 * Fills the panel's contract combo from its source, on the event dispatch thread.
 */
class InitRunnable implements Runnable
{
	private final PerformancePortfolioPanel panel;

	InitRunnable(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		PerformancePortfolioPanel.loadFromSource(panel, PerformancePortfolioPanel.sourceOf(panel));
	}
}
