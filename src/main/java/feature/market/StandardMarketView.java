package feature.market;

import jclient.Instrument2;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jutils.Log;

/**
 * Prices as they come.
 */
public class StandardMarketView extends MarketView {
	public StandardMarketView(Instrument2 contract, TopView topView, KeepAlivePreference keepAlive) {
		super(contract, topView, keepAlive);
	}

	@Override
	public String formatPrice(double price) {
		return isUnset(price) ? "" : Log.formatPrice(price);
	}
}
