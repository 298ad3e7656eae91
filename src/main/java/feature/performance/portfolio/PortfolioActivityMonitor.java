/*
 * Adapts the activity monitor's portfolio table for embedding: it reports itself as embedded and
 * not standalone, and ignores activation changes.
 */
package feature.performance.portfolio;

import feature.activitymonitor.ActivityMonitorWindow;
import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;

public class PortfolioActivityMonitor extends ActivityMonitorPortfolioTable
{
	/** The portfolio tab of the activity monitor: the portfolio's panel over this embedded monitor. */
	public static portfolio.PortfolioMainPanel createPanel()
	{
		// Built with no owner and no window, so outer is null in the monitor behind this panel.
		return portfolio.PortfolioMainPanel.createPanel(new PortfolioActivityMonitor(null, null));
	}

	final PortfolioOwner outer;
	
	PortfolioActivityMonitor(PortfolioOwner outer, ActivityMonitorWindow w)
	{
		super(w);
		this.outer = outer;
	}
	
	@Override
	public boolean isEmbedded()
	{
		return true;
	}

	/**
	 * Activation changes have no effect on the embedded table.
	 */
	@Override
	protected void setActive(boolean active)
	{
	}

	@Override
	public boolean isStandalone()
	{
		return false;
	}
}
