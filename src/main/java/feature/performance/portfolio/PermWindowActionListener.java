package feature.performance.portfolio;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * The panel's perm-window button: shows the performance in the perm window.
 */
class PermWindowActionListener implements ActionListener
{
	private final PerformancePortfolioPanel panel;

	PermWindowActionListener(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		PerformancePortfolioPanel.showInPermWindow(panel);
	}
}
