package feature.combo.neutral;

import feature.market.StandardMarketView;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

/**
 * The market view of a CBOE delta-neutral contract: its prices as they come, in the regular top view.
 */
public class CboeDnView extends StandardMarketView {
	public CboeDnView(Instrument2 contract, KeepAlivePreference keepAlive) {
		super(contract, TopView.REGULAR, keepAlive);
	}
}
