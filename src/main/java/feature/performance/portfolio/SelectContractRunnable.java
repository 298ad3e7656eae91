package feature.performance.portfolio;

import jclient.Instrument2;

/**
 * The deferred part of choosing a reference contract: the combo shows it, and the panel's source
 * is refreshed for it.
 */
class SelectContractRunnable implements Runnable
{
	private final PerformancePortfolioPanel panel;
	private final Instrument2 contract;

	SelectContractRunnable(PerformancePortfolioPanel panel, Instrument2 contract)
	{
		this.panel = panel;
		this.contract = contract;
	}

	@Override
	public void run()
	{
		PerformancePortfolioPanel.contractEditorOf(panel).selectInstrument(contract);
		PerformancePortfolioPanel.refresh(panel);
	}
}
