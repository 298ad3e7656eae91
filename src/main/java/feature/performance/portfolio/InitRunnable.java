package feature.performance.portfolio;

import jclient.Instrument2;

import trader.configuration.data.QuoteElement;

/**
 * Fills the panel's contract combo from its source, on the event dispatch thread. When the source
 * names no contract to choose, the one the combo shows first is chosen, so that the panel saves a
 * reference contract with the list.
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
		QuoteElement shown = PerformancePortfolioPanel.contractEditorOf(panel).getCurrentElement();
		if (!QuoteElement.isValid(panel.getTraderConfig().getReferenceContract()) && QuoteElement.isValid(shown))
		{
			PerformancePortfolioPanel.selectContracts(panel, new Instrument2[] { shown.getInstrument() });
		}
	}
}
