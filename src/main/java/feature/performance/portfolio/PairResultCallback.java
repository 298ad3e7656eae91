package feature.performance.portfolio;

import jclient.Instrument2;

import trader.common.data.ContentValue;

/**
 * Takes the resolved saved reference contract and selects it in the panel.
 */
class PairResultCallback implements ContentValue
{
	private final PerformancePortfolioPanel panel;

	PairResultCallback(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onResolved(Instrument2[] contracts)
	{
		PerformancePortfolioPanel.selectContracts(panel, contracts);
	}
}
