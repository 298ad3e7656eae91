package feature.performance.portfolio;

import elrelin.DefinitionCallback;

import jclient.Instrument2;

import jutils.Log;

/**
 * The panel's error reporter: changed contract definitions are selected in the panel, and
 * messages and errors are logged.
 */
class PortfolioDefinitionCallback implements DefinitionCallback
{
	private final PerformancePortfolioPanel panel;

	PortfolioDefinitionCallback(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onDefinitionsChanged(Instrument2[] instruments)
	{
		PerformancePortfolioPanel.selectContracts(panel, instruments);
	}

	@Override
	public void onMessage(String message)
	{
		Log.err("Portfolio performance: " + message);
	}
}
