package feature.performance.portfolio;

import feature.activitymonitor.ActivityMonitorWindow;
import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;

/**
 * Activity-monitor table shown embedded: always embedded, never standalone, and activation changes
 * are ignored.
 */
class PortfolioActivityMonitor extends ActivityMonitorPortfolioTable
{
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
