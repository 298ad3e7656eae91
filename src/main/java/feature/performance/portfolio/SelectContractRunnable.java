package feature.performance.portfolio;

import jclient.Instrument2;

import veldaren.contract.QuoteElementCombo;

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
		// a combo that shows the contract already is not selected again: the selection would fire
		// the combo's choice, which chooses the contract again
		QuoteElementCombo combo = PerformancePortfolioPanel.contractEditorOf(panel);
		if (combo.getCurrentElement() == null || !contract.equals(combo.getCurrentElement().getInstrument()))
		{
			combo.selectInstrument(contract);
		}
		PerformancePortfolioPanel.refresh(panel);
	}
}
