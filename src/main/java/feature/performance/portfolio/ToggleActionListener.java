package feature.performance.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The panel's action button: refreshes the panel's source.
 */
class ToggleActionListener implements ActionListener
{
	private final PerformancePortfolioPanel panel;

	ToggleActionListener(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		PerformancePortfolioPanel.refresh(panel);
	}
}
