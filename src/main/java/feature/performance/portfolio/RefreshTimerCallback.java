package feature.performance.portfolio;

/**
 * The panel's minute timer: refreshes the panel once its last refresh is old enough.
 */
class RefreshTimerCallback implements Runnable
{
	private final PerformancePortfolioPanel panel;

	RefreshTimerCallback(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		panel.checkRefreshDue();
	}
}
