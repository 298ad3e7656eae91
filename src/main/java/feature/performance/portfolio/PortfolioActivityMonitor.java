package feature.performance.portfolio;

import feature.activitymonitor.ActivityMonitorWindow;
import feature.activitymonitor.ui.ActivityMonitorPortfolioTable;

/**
 * Activity-monitor table shown embedded: always embedded, never standalone, and activation changes
 * are ignored.
 */
public class PortfolioActivityMonitor extends ActivityMonitorPortfolioTable
{
	/** The activity page: the portfolio window that shows this monitor's positions. */
	public static final String NAME = "Activity";

	public static ActivityMonitorWindow open(jclient.ClientApp app)
	{
		return portfolio.PortfolioMainPanel.open(new ActivityMonitorWindow(NAME), window -> new PortfolioActivityMonitor(null, window));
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
