/*
 * Filters market data for a host. It accepts FROZEN_TOP only when the bar's top view is FROZEN and
 * the bar supports that view, otherwise it accepts TOP, and it rejects everything when there is no
 * bar.
 */
package jutils;

import jccp.MarketDataType;

import jclient.TopView;
import optionmodel.MarketDataEvent;
import optionmodel.MarketDataFilter;

class TopViewFilter implements MarketDataFilter {
	TopViewFilter(ViewHost host) {
		owner = host;
	}

	@Override
	public boolean accepts(MarketDataType e) {
		boolean isTopData = false;

        if (ViewHost.getBar(owner) == null)
        {
            return isTopData;
        }

        TopView topView = ViewHost.getBar(owner).getTopView();
		if (topView == TopView.FROZEN && ViewHost.getBar(owner).supports(topView)) {
			isTopData = (e == MarketDataType.FROZEN_TOP);
		}
		else {
			isTopData = (e == MarketDataType.TOP);
		}
		return isTopData;
	}

	@Override
	public void onEvent(MarketDataEvent e) {
        // Events refresh the host only while it is active.
        if (!ViewHost.isActive(owner))
        {
            return;
        }
        owner.refresh();
	}
    final ViewHost owner;
}
