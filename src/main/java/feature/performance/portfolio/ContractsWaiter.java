package feature.performance.portfolio;

import jutils.Log;

/**
 * Waits for the contracts of a source that had none when the panel was made: once they are
 * there, it stops listening and fills the panel's contract combo from the source.
 */
class ContractsWaiter implements SourceListener
{
	private final PerformancePortfolioPanel panel;

	ContractsWaiter(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void handleEvent(PerformanceEvent event)
	{
		PerformanceSource source = PerformancePortfolioPanel.sourceOf(panel);
		if (source.getContracts().isEmpty())
		{
			return;
		}
		source.removeListener(this);
		PerformancePortfolioPanel.listenersOf(panel).set(null);
		Log.runLater(new InitRunnable(panel));
	}
}
