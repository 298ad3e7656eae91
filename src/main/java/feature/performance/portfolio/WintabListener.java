package feature.performance.portfolio;

import veldaren.wintab.TabWindowListener;
import veldaren.wintab.WintabEvent;

/**
 * Told of the events of the window tab the panel sits in: when the tab is observed again, the
 * panel refreshes if its last refresh is old enough.
 */
class WintabListener implements TabWindowListener
{
	private final PerformancePortfolioPanel panel;

	WintabListener(PerformancePortfolioPanel panel)
	{
		this.panel = panel;
	}

	@Override
	public void onEvent(WintabEvent event)
	{
		if (event.isObservingStatusEvent())
		{
			panel.checkRefreshDue();
		}
	}
}
