package feature.performance.portfolio;

import java.awt.Window;

import javax.swing.SwingUtilities;

/**
 * Runs after the perm-window button was toggled: the window that holds the panel's docked source
 * comes to the front, and the panel refreshes if its last refresh is old enough.
 */
class PermWindowTimerCallback implements Runnable
{
	private final PerformancePortfolioPanel panel;

	PermWindowTimerCallback(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void run()
	{
		PerformanceSource source = PerformancePortfolioPanel.sourceOf(panel);
		if (source instanceof DockablePerformance && ((DockablePerformance) source).getContainer() != null)
		{
			Window window = SwingUtilities.getWindowAncestor(((DockablePerformance) source).getContainer());
			if (window != null)
			{
				window.toFront();
			}
		}
		panel.checkRefreshDue();
	}
}
