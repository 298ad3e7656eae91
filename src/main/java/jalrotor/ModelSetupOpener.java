package jalrotor;

import portfolio.PortfolioMainPanel;
import portfolio.PortfolioPageType;

/**
 * Opens the Model Setup page of the portfolio panel once the user confirmed it, and puts the
 * account lists in model setup mode.
 */
class ModelSetupOpener implements Runnable
{
	private final PortfolioMainPanel panel;

	ModelSetupOpener(PortfolioMainPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		panel.showPage(PortfolioPageType.ModelSetupPage);
		MultipleAcctSelectionPanel.setModelSetupFlag2(true);
	}
}
